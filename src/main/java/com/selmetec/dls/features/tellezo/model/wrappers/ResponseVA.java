package com.selmetec.dls.features.tellezo.model.wrappers;

import androidx.annotation.Keep;

import de.b_2;

@Keep
public class ResponseVA< D >
{
	@b_2( "response" )
	public D response;

	@b_2( "error" )
	private String error;

	/**
	 * Success is a null error field. error() then returns an empty string, never null.
	 */
	public boolean isError()
	{
		return error != null;
	}

	public String error()
	{
		return isError() ? error : "";
	}
}
