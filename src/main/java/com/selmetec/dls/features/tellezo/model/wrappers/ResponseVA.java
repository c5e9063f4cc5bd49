/*
 * Gson-mapped payload whose error field marks failure: error() yields the message when it is set
 * and an empty string otherwise.
 */
package com.selmetec.dls.features.tellezo.model.wrappers;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ResponseVA< D >
{
	@SerializedName( "response" )
	public D response;

	@SerializedName( "error" )
	private String error;

	public boolean isError()
	{
		return error != null;
	}

	public String error()
	{
		return isError() ? error : "";
	}
}
