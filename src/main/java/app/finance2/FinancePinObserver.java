/*
 * Reacts to each FinancePin posted to the view model's pinState while the PIN dialog is alive. It
 * hides the dialog's progress bar, then either shows an error toast or, when the response reports
 * the user as logged in, opens FinanceActivity and dismisses the dialog.
 */
package app.finance2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.binding2.InputViewHolder;
import com.selmetec.dls.features.finance.FinanceActivity;
import com.selmetec.iss.R;

public final class FinancePinObserver implements Observer {
	public final InputViewHolder binding;
	public final FinancePinDialog dialog;

	public FinancePinObserver(InputViewHolder viewHolder, FinancePinDialog financePinDialog) {
		this.binding = viewHolder;
		this.dialog = financePinDialog;
	}

	@Override
	public final void onChanged(Object object) {
		InputViewHolder viewHolder = this.binding;
		FinancePinDialog dialog = this.dialog;
		FinancePin financePin = (FinancePin)object;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "$binding");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
		// INVISIBLE, so the progress bar keeps its layout space.
		viewHolder.progressBar.setVisibility(View.INVISIBLE);
		// A null value, as posted by FinancePinCallback on error, and a pin with loggedIn false
		// both count as failure; the registered flag is not consulted.
		if (financePin == null || !financePin.getLoggedIn()) {
			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast.makeText((Context)dialog.getContext(), R.string.error_unknown, (int)0).show();
		} else {
			Context context = dialog.getContext();
			context.startActivity(new Intent(context, FinanceActivity.class));
			dialog.dismiss();
		}
	}
}
