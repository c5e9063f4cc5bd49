package com.selmetec.dls.features.listing;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.base.WebApiManager;
import com.selmetec.iss.databinding.ActivityListingBinding;
import app.calendar.ClickActionListener;
import app.calendar.ClickDispatcher;
import app.calendar.ScreenObserver;
import app.listing.Listing;
import app.listing.ListingCallback;
import app.listing.ListingConfirmDialog;
import app.listing.ListingSendCallback;
import app.listing.ListingViewModel;
import app.observers2.UiStateObserver;

import com.selmetec.iss.R;

import ui.BaseActivity;

/**
 * Ordering a listing (a record of the student's studies): pick one of the offered kinds with its
 * price, confirm, and the order is sent; a paid order then offers the payment page.
 */
public final class ListingActivity extends BaseActivity implements ListingConfirmDialog.PaymentConfirmListener {
    public static final int DEFAULT_VALUE = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * Slots: root (headerStyle), back button (selectedStyle), title (rangeStyle), hint
     * (yearStyle), options (dayStyle), error text (dividerStyle), progress bar (dividerPaint),
     * order button (todayStyle).
     */
    public ActivityListingBinding binding;
    public Listing listing;
    public ListingViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing);
        Button orderButton = findViewById(R.id.orderButton);
        Button backButton = findViewById(R.id.backButton);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        binding = new ActivityListingBinding((FrameLayout) findViewById(R.id.listingRoot), backButton,
                (TextView) findViewById(R.id.error_text_view), (TextView) findViewById(R.id.listingHintTextView),
                (RadioGroup) findViewById(R.id.listingRadioGroup), (TextView) findViewById(R.id.listingTitleTextView),
                orderButton, progressBar);
        orderButton.setEnabled(false);
        orderButton.setOnClickListener(new ClickActionListener(this, 3));
        backButton.setOnClickListener(new ClickDispatcher(this, 6));

        viewModel = new ViewModelProvider(this).get(ListingViewModel.class);
        viewModel.listingLiveData.observe(this, new ScreenObserver(this, 6));
        viewModel.sendLiveData.observe(this, new UiStateObserver(this, 8));
        progressBar.setVisibility(View.VISIBLE);
        WebApiManager client = viewModel.getClient();
        client.getWebApi().getListing("ListingServis.getListing", "", client.getSavedKey(), 1)
                .enqueue(new ListingCallback(viewModel));
    }

    /** Sends the order for the confirmed kind of listing. */
    @Override
    public void onPaymentConfirmed(String uid) {
        ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
        WebApiManager client = viewModel.getClient();
        client.getWebApi().sendListing("ListingServis.sendListing", "", client.getSavedKey(), 1, uid)
                .enqueue(new ListingSendCallback(viewModel));
    }
}
