/*
 * Shows an assignment's name and description taken from the hosting activity's intent extras. The
 * name is parsed from HTML into a TextView that uses the app's primary typeface, and the
 * description is loaded as an HTML page into a WebView.
 */
package app.observers

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selmetec.dls.DlsApp
import com.selmetec.iss.R

class AssignmentDetailsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        lateinit var assignmentName: String
        lateinit var assignmentDescription: String

        val extras = requireActivity().intent.extras
        // Both locals are assigned only inside this branch, and the reads below need them set, so
        // the intent must carry both extras as strings.
        if (extras != null) {
            assignmentName = extras.getSerializable("assignmentName") as String
            assignmentDescription = extras.getSerializable("assignmentDescription") as String
        }

        val v = inflater.inflate(R.layout.fragment_assignment_execution_details,
                container,
                false)

        val txtAssignmentName: TextView = v.findViewById(R.id.txtAssignmentDetailsName)
        txtAssignmentName.typeface = DlsApp.instance.getPrimaryTypeface()
        txtAssignmentName.text = Html.fromHtml(assignmentName)

        val txtAssignmentDescription = v.findViewById<WebView>(R.id.webAssignmentDetailsDescription)
        // Null base and history URLs make the WebView render the description string itself as a
        // utf-8 HTML page.
        txtAssignmentDescription.loadDataWithBaseURL(null, assignmentDescription, "text/html", "utf-8", null)

        return v
    }
}
