/*
 * Immutable Gson model of an upload result, with value-based equals, hashCode and toString over
 * its two fields.
 */
package app.base;

public final class FileUploadResponse {
	@com.google.gson.annotations.SerializedName("fileExists")
	private final boolean fileExists;
	@com.google.gson.annotations.SerializedName("uploaded")
	private final int uploaded;

	/**
	 * Gson fills the final fields reflectively after this constructor sets false and 0.
	 */
	public FileUploadResponse() {
		this.fileExists = false;
		this.uploaded = 0;
	}

	public final int getUploaded() {
		return this.uploaded;
	}

	@Override
	public boolean equals(java.lang.Object other) {
		if(this == other) {
			return true;
		}
		// instanceof also rejects null.
		if(!(other instanceof FileUploadResponse)) {
			return false;
		}
		FileUploadResponse o = (FileUploadResponse) other;
		if(this.fileExists != o.fileExists) {
			return false;
		}
		if(this.uploaded != o.uploaded) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int $result = this.fileExists ? 1 : 0;
		// For example, fileExists true and uploaded 3 give 1 * 31 + 3 = 34.
		$result = $result*31 + this.uploaded;
		return $result;
	}

	@Override
	public java.lang.String toString() {
		// Produces strings such as FileUploadResponse(fileExists=true, uploaded=3).
		java.lang.StringBuilder $result = new java.lang.StringBuilder();
		$result.append("");
		$result.append("FileUploadResponse(");

		$result.append("fileExists=");
		$result.append(this.fileExists);
		$result.append(", ");

		$result.append("uploaded=");
		$result.append(this.uploaded);

		$result.append(")");
		return $result.toString();
	}
}
