package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.selmetec.iss.R;

/**
 * View binding of layout cert_request, as Android generates it: the root and each view that code reads.
 */
public final class CertRequestBinding {
    public final ScrollView root;
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final TextView priceView;
    public final RadioGroup languagesGroup;
    public final RadioGroup addressesGroup;
    public final Button orderButton;

    private CertRequestBinding(ScrollView root, ProgressBar progressBar, TextView messageView, TextView priceView, RadioGroup languagesGroup, RadioGroup addressesGroup, Button orderButton) {
        this.root = root;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.priceView = priceView;
        this.languagesGroup = languagesGroup;
        this.addressesGroup = addressesGroup;
        this.orderButton = orderButton;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static CertRequestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CertRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cert_request, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CertRequestBinding bind(View rootView) {
        int id;
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.messageView;
        TextView messageView = ViewBindings.findChildViewById(rootView, id);
        if (messageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.priceView;
        TextView priceView = ViewBindings.findChildViewById(rootView, id);
        if (priceView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.languagesGroup;
        RadioGroup languagesGroup = ViewBindings.findChildViewById(rootView, id);
        if (languagesGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addressesGroup;
        RadioGroup addressesGroup = ViewBindings.findChildViewById(rootView, id);
        if (addressesGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.orderButton;
        Button orderButton = ViewBindings.findChildViewById(rootView, id);
        if (orderButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new CertRequestBinding((ScrollView) rootView, progressBar, messageView, priceView, languagesGroup, addressesGroup, orderButton);
    }
}
