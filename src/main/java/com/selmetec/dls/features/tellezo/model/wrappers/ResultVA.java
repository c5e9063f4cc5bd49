package com.selmetec.dls.features.tellezo.model.wrappers;

import androidx.annotation.Keep;

import base.ErrorInfo;

import de.b_2;

/**
 * Envelope holding a top-level ErrorInfo and a nested ResponseVA that carries its own error
 * string.
 */
@Keep
public class ResultVA< D >
{
	@b_2( "error" )
	public ErrorInfo error;

	@b_2( "result" )
	public ResponseVA< D > result;
}
