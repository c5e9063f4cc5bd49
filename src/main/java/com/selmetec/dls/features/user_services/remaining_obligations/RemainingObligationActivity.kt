/*
 * Hosts a single detail fragment for one remaining obligation. The RemainingObligation from the
 * launching intent is passed on as the fragment's argument under the same
 * "extra_remaining_obligation" key.
 */
package com.selmetec.dls.features.user_services.remaining_obligations

import android.os.Bundle
import app.obligations.RemainingObligation
import app.obligations.RemainingObligationDetailFragment
import com.selmetec.iss.R
import ui.BaseActivity

class RemainingObligationActivity : BaseActivity() {

    public override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment)

        // Check if the master fragment is already created, if not create an
        // instance of it.
        val master = supportFragmentManager.findFragmentById(R.id.fragment_container)
        // After a configuration change the fragment manager restores the existing fragment, so the
        // fragment is added only on first creation and never duplicated.
        if (master == null) {
            // Add the master fragment.
            val tx = supportFragmentManager.beginTransaction()
            val obligation = intent.getSerializableExtra("extra_remaining_obligation") as RemainingObligation

            val arguments = Bundle()
            arguments.putSerializable("extra_remaining_obligation", obligation)

            val fragment = RemainingObligationDetailFragment()
            fragment.arguments = arguments

            tx.add(R.id.fragment_container, fragment)
            tx.commit()
        }
    }
}
