/*
 * Shows the signed-in user's personal record, lets the user replace the profile photo with a
 * picked or captured image, and starts a certification request. onCreateView looks up every
 * required view, wraps them in a PersonalRecordBinding and keeps it until onDestroyView.
 * onViewCreated fills that binding from the application session, attaches click handlers and
 * observes two LiveData streams of a fragment-scoped ProfilePhotoViewModel. onActivityResult shows
 * a returned image at once and hands the upload work to the view model's executor. Code that uses
 * the binding relies on it being set, so it must run between onCreateView and onDestroyView.
 */
package app.personalrecord

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding2.PersonalRecordBinding
import app.calendar.ClickHandler
import app.calendar.ScreenObserver
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import app.materials.ProfilePhotoUploadTask
import app.observers2.UiStateObserver
import app.tasks.ComposeTask
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

class PersonalRecordFragment : Fragment() {

    /**
     * Exposed as a plain field for Java callers; it is non-null only between onCreateView and
     * onDestroyView.
     */
    @JvmField
    var binding: PersonalRecordBinding? = null
    /**
     * Created lazily so the provider is only asked once the fragment is in use; scoping it to this
     * fragment returns the same instance across configuration changes.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this)[ProfilePhotoViewModel::class.java] }

    fun getViewModel() = viewModelLazy.value

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            // Picked image returned as a URI
            15463 -> {
                // An Intent without a URI ends handling without showing or uploading anything.
                val imageUri = data?.data ?: return

                val imageLoader = Picasso.with(context)

                val request: RequestCreator =
                    imageLoader.load(
                        imageUri,
                    )
                // The picked image is shown before the upload finishes, so the screen does not
                // wait on the network.
                request.into(binding!!.profileImage, null)

                val viewModel = getViewModel()
                // The upload runs on the view model's executor instead of the main thread, and the
                // view model is passed so the task can report back through it.
                viewModel.executor.execute(ProfilePhotoUploadTask(viewModel, imageUri))
            }

            // Captured photo returned as a bitmap in the extras
            64334 -> {
                val extras = data?.extras
                // The cast is to a non-nullable Bitmap, so this branch requires the extras to hold
                // a Bitmap under the "data" key.
                val imageBitmap = extras?.get("data") as Bitmap

                binding!!.profileImage.setImageBitmap(imageBitmap)

                val viewModel = getViewModel()
                viewModel.executor.execute(ComposeTask(imageBitmap, viewModel, 2))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_personal_record_1, container, false)
        val id = R.id.editPersonalRecordEmail
        // Each lookup throws with the resource name in the message, so a layout missing a view
        // fails here instead of later at first use.
        val btnCancel =
            view.findViewById<EditText>(id)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
        val id1 = R.id.editPersonalRecordFirstName
        val btnConfirm =
            view.findViewById<EditText>(id1)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")
        val id2 = R.id.editPersonalRecordLastName
        val username =
            view.findViewById<EditText>(id2)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
        val id3 = R.id.editPersonalRecordUsername
        val item5 =
            view.findViewById<EditText>(id3)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
        val id4 = R.id.imgPersonalRecordProfileImage
        val maxItems =
            view.findViewById<ImageView>(id4)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")
        val id5 = R.id.listingButton
        val listingButton =
            view.findViewById<Button>(id5)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")
        val id6 = R.id.programCertButton
        val btnResolve =
            view.findViewById<Button>(id6)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id6)}")
        val id7 = R.id.txtPersonalRecordEmail
        val captchaContainer =
            view.findViewById<TextView>(id7)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id7)}")
        val id8 = R.id.txtPersonalRecordFirstName
        val captchaViewModel =
            view.findViewById<TextView>(id8)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id8)}")
        val id9 = R.id.txtPersonalRecordLastName
        val layoutId =
            view.findViewById<TextView>(id9)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id9)}")
        val id10 = R.id.txtPersonalRecordUsername
        val studentId =
            view.findViewById<TextView>(id10)
                ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id10)}")
        // The layout root must be a ScrollView, otherwise this cast throws.
        val binding2 =
            PersonalRecordBinding(
                view as ScrollView,
                btnCancel,
                btnConfirm,
                username,
                item5,
                maxItems,
                listingButton,
                btnResolve,
                captchaContainer,
                captchaViewModel,
                layoutId,
                studentId,
            )
        this.binding = binding2
        return binding2.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references, since the fragment and its view model
        // can outlive the view.
        this.binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val application = context?.applicationContext
        // The application object must be a DlsApp, otherwise this cast throws.
        val state = (application as DlsApp).session
        // Without a session user the screen stays empty and no listeners or observers are
        // attached.
        val user = state.user ?: return

        if (user.hasBirthDate()) {
            val birthDate = user.birthDate

            val request: RequestCreator = Picasso.with(context).load(birthDate)
            request.into(binding!!.profileImage, null)
        }
        binding!!.studentId.text = user.studentId
        binding!!.index.text = user.index
        binding!!.firstName.text = user.firstName
        binding!!.faculty.text = user.faculty

        binding!!.profileImage.setOnClickListener(ClickHandler(this, 9))
        // The button is hidden, but its listener is still set so it works if the button is made
        // visible later.
        binding!!.listingButton.visibility = View.GONE
        binding!!.listingButton.setOnClickListener(ListingClickListener.INSTANCE)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        getViewModel().uploadResultLive.observe(
            viewLifecycleOwner,
            ScreenObserver(user, 15),
        )

        getViewModel().profileDataLive.observe(
            viewLifecycleOwner,
            UiStateObserver(this, 20),
        )

        val viewModel = getViewModel()
        // The request is skipped when profileData already has a value, so a recreated view does
        // not fetch the data again.
        if (viewModel.profileData.value == null) {
            viewModel
                .apiService
                .getWebApi()
                .getProgramCertification(
                    "JsonSertifikatServis.IzradaSertifikataOOdslusanomProgramu",
                    "",
                    viewModel.apiService.getSavedKey(),
                    1,
                ).enqueue(PhotoUploadCallback(viewModel))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
