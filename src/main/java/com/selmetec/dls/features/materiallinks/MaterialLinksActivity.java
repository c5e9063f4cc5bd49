package com.selmetec.dls.features.materiallinks;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.selmetec.iss.R;

import app.base.ApiCallback;
import app.base.WebApiManager;
import app.binding2.MaterialLinksBinding;
import app.observers2.UiStateObserver;
import ui.BaseActivity;

/**
 * Material links (drawer "drawer_main_material_links"): the page of links the school sends,
 * shown in a web view.
 */
public class MaterialLinksActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public MaterialLinksBinding binding;
    public final MutableLiveData<String> html = new MutableLiveData<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MaterialLinksBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.material_links_title);
        html.observe(this, new UiStateObserver(this, 10));

        binding.progressBar.setVisibility(View.VISIBLE);
        WebApiManager api = WebApiManager.getInstance(this);
        api.getWebApi().materialLinks("SlanjeMaterijalaServis.getLinkove", "", api.getSavedKey(), 1)
                .enqueue(new ApiCallback<String>(this) {
                    @Override
                    public void onSuccess(String page) {
                        html.setValue(page);
                    }

                    @Override
                    public void showError(int resId, String message, Throwable t) {
                        // A null page only hides the progress bar.
                        html.setValue(null);
                    }
                });
    }
}
