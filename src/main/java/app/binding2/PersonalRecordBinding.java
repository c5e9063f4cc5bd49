package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selmetec.iss.R;

/**
 * View binding of R.layout.fragment_personal_record_1. The text views are named after the
 * session user's fields that fill them: faculty shows the email, studentId the first name, index
 * the last name and firstName the username.
 */
public final class PersonalRecordBinding {
    public final ScrollView rootView;
    public final EditText editPersonalRecordEmail;
    public final EditText editPersonalRecordFirstName;
    public final EditText editPersonalRecordLastName;
    public final EditText editPersonalRecordUsername;
    public final ImageView profileImage;
    public final Button listingButton;
    public final Button certRequestButton;
    public final TextView faculty;
    public final TextView studentId;
    public final TextView index;
    public final TextView firstName;

    public PersonalRecordBinding(ScrollView rootView, EditText editPersonalRecordEmail,
                                 EditText editPersonalRecordFirstName, EditText editPersonalRecordLastName,
                                 EditText editPersonalRecordUsername, ImageView profileImage, Button listingButton,
                                 Button certRequestButton, TextView faculty, TextView studentId, TextView index,
                                 TextView firstName) {
        this.rootView = rootView;
        this.editPersonalRecordEmail = editPersonalRecordEmail;
        this.editPersonalRecordFirstName = editPersonalRecordFirstName;
        this.editPersonalRecordLastName = editPersonalRecordLastName;
        this.editPersonalRecordUsername = editPersonalRecordUsername;
        this.profileImage = profileImage;
        this.listingButton = listingButton;
        this.certRequestButton = certRequestButton;
        this.faculty = faculty;
        this.studentId = studentId;
        this.index = index;
        this.firstName = firstName;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static PersonalRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_personal_record_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PersonalRecordBinding bind(View root) {
        return new PersonalRecordBinding((ScrollView) root,
                (EditText) root.findViewById(R.id.editPersonalRecordEmail),
                (EditText) root.findViewById(R.id.editPersonalRecordFirstName),
                (EditText) root.findViewById(R.id.editPersonalRecordLastName),
                (EditText) root.findViewById(R.id.editPersonalRecordUsername),
                (ImageView) root.findViewById(R.id.imgPersonalRecordProfileImage),
                (Button) root.findViewById(R.id.listingButton),
                (Button) root.findViewById(R.id.programCertButton),
                (TextView) root.findViewById(R.id.txtPersonalRecordEmail),
                (TextView) root.findViewById(R.id.txtPersonalRecordFirstName),
                (TextView) root.findViewById(R.id.txtPersonalRecordLastName),
                (TextView) root.findViewById(R.id.txtPersonalRecordUsername));
    }
}
