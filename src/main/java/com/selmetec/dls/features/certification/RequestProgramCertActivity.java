package com.selmetec.dls.features.certification;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.lifecycle.ViewModelProvider;

import com.selmetec.iss.R;
import com.selmetec.iss.databinding.ActivityRequestProgramCertBinding;

import app.calendar.ClickHandler;
import app.course.ClickActionListener;
import app.course.DataViewModel;
import app.course.ProgramCertResponse;
import app.course.ProgramCertification;
import ui.BaseActivity;

/**
 * Orders the certificate of a finished program in the chosen language
 * (JsonSertifikatServis.PosaljiNaIzraduSertifikatOOdslusanomProgramu). The program comes under
 * "extra_program_certification".
 */
public class RequestProgramCertActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ActivityRequestProgramCertBinding binding;
    public DataViewModel viewModel;
    public ProgramCertification programCertification;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRequestProgramCertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.course_certificate_title);
        programCertification = getIntent().getParcelableExtra("extra_program_certification");

        // One radio button per language, in the order of the languages list; the first is checked.
        for (ProgramCertification.ProgramLanguage language : programCertification.getLanguages()) {
            RadioButton button = new RadioButton(this);
            button.setText(language.getName());
            binding.radioGroup.addView(button);
        }
        if (binding.radioGroup.getChildCount() > 0) {
            ((RadioButton) binding.radioGroup.getChildAt(0)).setChecked(true);
        }

        viewModel = new ViewModelProvider(this).get(DataViewModel.class);
        viewModel.state.observe(this, this::showResponse);
        binding.requestButton.setOnClickListener(new ClickHandler(this, 1));
        binding.cancelButton.setOnClickListener(new ClickActionListener(this, 0));
    }

    /**
     * Shows the server's answer; an error lets the request be sent again.
     */
    private void showResponse(ProgramCertResponse response) {
        binding.progressBar.setVisibility(View.GONE);
        binding.messageView.setText(response.getMessage());
        if (response.getError()) {
            binding.requestButton.setEnabled(true);
            if (response.getMessage().length() == 0) {
                binding.messageView.setText(R.string.error);
            }
        } else if (response.getMessage().length() == 0) {
            binding.messageView.setText(R.string.course_cert_success);
        }
    }
}
