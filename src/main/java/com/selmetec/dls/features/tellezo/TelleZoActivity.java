/*
 * Sets the shared fragment layout and adds a TelleZoFragment with an empty argument bundle. It
 * does this only when fragment_container is still empty, so a recreated activity keeps its
 * restored fragment instead of stacking another.
 */
package com.selmetec.dls.features.tellezo;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.tellezo.TelleZoFragment;

import com.selmetec.iss.R;

import ui.BaseActivity;

public class TelleZoActivity extends BaseActivity
{
	public static final int DEFAULT_POSITION = 0;


	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		setContentView( R.layout.activity_fragment );


		if ( fragmentManager.findFragmentById( R.id.fragment_container ) == null )
		{
			int position = TelleZoFragment.DEFAULT_FLAG;

			Bundle args = new Bundle();

			Fragment fragment = new TelleZoFragment();
			fragment.setArguments( args );

			fragmentManager
				.beginTransaction()
				.add(
					R.id.fragment_container,
					fragment
				)
				.commit();
		}
	}
}
