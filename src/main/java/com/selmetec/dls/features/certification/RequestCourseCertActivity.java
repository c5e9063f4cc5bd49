package com.selmetec.dls.features.certification;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;

import app.base.WebApiManager;
import app.binding2.CertRequestBinding;
import app.calendar.ScreenObserver;
import app.course.CertificationCallback;
import app.course.CourseCertConfirmDialog;
import app.course.CourseCertViewModel;
import app.course.CourseCertification;
import app.course.ResponseCallback;
import app.observers2.UiStateObserver;
import ui.BaseActivity;

/**
 * Orders the certificate of a finished course: loads what can be ordered (price, languages,
 * addresses), and after the price is confirmed sends the order. The course comes under
 * "extra_course_name" and "extra_course_history_id".
 */
public class RequestCourseCertActivity extends BaseActivity implements CourseCertConfirmDialog.ConfirmListener {
    public static final int INITIAL_VALUE = 0;
    public static final int DEFAULT_VALUE = 0;

    public CertRequestBinding binding;
    public CourseCertViewModel viewModel;
    public CourseCertification certification;
    public int courseHistoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CertRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getIntent().getStringExtra("extra_course_name"));
        courseHistoryId = getIntent().getIntExtra("extra_course_history_id", 0);

        viewModel = new ViewModelProvider(this).get(CourseCertViewModel.class);
        viewModel.certificationLive.observe(this, new ScreenObserver(this, 1));
        viewModel.responseLive.observe(this, new UiStateObserver(this, 2));

        binding.progressBar.setVisibility(View.VISIBLE);
        WebApiManager api = viewModel.getRepository();
        api.getWebApi().getCourseCertification("JsonSertifikatServis.getSertifikatZaKurs", "", api.getSavedKey(), 1, courseHistoryId)
                .enqueue(new CertificationCallback(viewModel));
    }

    /**
     * The price was confirmed: the order goes out with the checked language and address.
     */
    @Override
    public void onConfirm() {
        int language = certification.getLanguages()
                .get(binding.languagesGroup.indexOfChild(findViewById(binding.languagesGroup.getCheckedRadioButtonId())))
                .getId();
        String address = certification.getAddresses()
                .get(binding.addressesGroup.indexOfChild(findViewById(binding.addressesGroup.getCheckedRadioButtonId())))
                .getUid();
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.orderButton.setEnabled(false);
        WebApiManager api = viewModel.getRepository();
        api.getWebApi().requestCertificateForCourse("JsonSertifikatServis.PosaljiNaIzraduSertifikatZaKurs", "", api.getSavedKey(), 1,
                        courseHistoryId, language, address)
                .enqueue(new ResponseCallback(viewModel));
    }
}
