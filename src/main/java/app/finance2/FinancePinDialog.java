/*
 * Shows the finance PIN prompt as an AlertDialog built around an inflated layout. It finds five
 * required child views, wraps them in an InputViewHolder, wires the OK button to ViewClickListener
 * kind 1 and wires the cancel button to FinanceClickHandler kind 0, which dismisses the dialog.
 * The FinanceViewModel is created on first access, and its pinState is observed by
 * FinancePinObserver, which handles each PIN answer.
 */
package app.finance2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.binding2.InputViewHolder;
import app.observers.ViewClickListener;
import com.selmetec.iss.R;

public final class FinancePinDialog extends DialogFragment {
	public static final int DEFAULT_VALUE;
	/**
	 * Lazy, scoped to this fragment by ViewModelProvider(this), so the model is built on first
	 * getValue and kept for the fragment's lifetime.
	 */
	public final kotlin.Lazy viewModel;

	public FinancePinDialog() {
		// creates the view model on first use
		final class ViewModelInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
			public ViewModelInitializer() {
				super(0);
			}

			@Override
			public Object invoke() {
				ViewModel model = new ViewModelProvider(FinancePinDialog.this).get(FinanceViewModel.class);
				kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(this).\u2026del::class.java\n        )");
				return (FinanceViewModel) model;
			}
		}
		this.viewModel = kotlin.LazyKt.lazy(new ViewModelInitializer());
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View dialogView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_finance_pin, null, false);
		// Tracks the id currently being looked up so the exception at the end names the first view
		// not found; a missing okButton, for example, gives a message with okButton's resource
		// name.
		int missingId = R.id.cancelButton;
		Button cancelButton = (Button)androidx.viewbinding.ViewBindings.findChildViewById(dialogView, R.id.cancelButton);
		if (cancelButton != null) {
			missingId = R.id.okButton;
			Button okButton = (Button)androidx.viewbinding.ViewBindings.findChildViewById(dialogView, R.id.okButton);
			if (okButton != null) {
				missingId = R.id.pinEditText;
				EditText pinEditText = (EditText)androidx.viewbinding.ViewBindings.findChildViewById(dialogView, R.id.pinEditText);
				if (pinEditText != null) {
					missingId = R.id.pinTextView;
					TextView textView = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(dialogView, R.id.pinTextView);
					if (textView != null) {
						missingId = R.id.progressBar;
						ProgressBar progressBar = (ProgressBar)androidx.viewbinding.ViewBindings.findChildViewById(dialogView, R.id.progressBar);
						if (progressBar != null) {
							ConstraintLayout constraintLayout2 = (ConstraintLayout)dialogView;
							InputViewHolder inputViewHolder3 = new InputViewHolder(constraintLayout2, cancelButton, okButton, pinEditText, textView, progressBar);
							((FinanceViewModel)this.viewModel.getValue()).pinState.observe(this, new FinancePinObserver(inputViewHolder3, this));
							okButton.setOnClickListener(new ViewClickListener(inputViewHolder3, this, 1));
							cancelButton.setOnClickListener(new FinanceClickHandler(this, 0));
							Context context = this.requireContext();
							return new AlertDialog.Builder(context).setView(constraintLayout2).create();
						}
					}
				}
			}
		}
		// Reached only when one of the lookups above returned null.
		throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
	}

	static {
		DEFAULT_VALUE = 0;
	}
}
