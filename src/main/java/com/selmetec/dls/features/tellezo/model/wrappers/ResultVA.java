/*
 * Gson-mapped outer envelope that holds an API error object beside the nested ResponseVA result,
 * which carries its own payload and error.
 */
package com.selmetec.dls.features.tellezo.model.wrappers;

import androidx.annotation.Keep;

import app.base.ApiResult;

import com.google.gson.annotations.SerializedName;

@Keep
public class ResultVA< D >
{
	@SerializedName( "error" )
	public ApiResult.ApiError error;

	@SerializedName( "result" )
	public ResponseVA< D > result;
}
