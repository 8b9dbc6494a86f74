/*
 * Declares the single upload call: Retrofit sends the given part as a multipart POST to the upload
 * path, relative to RetrofitBuilder's base URL, and converts the reply into a FileModel.
 */
package com.zenritro.digitalsolutions.FileUploadModel;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface HttpService {

    /**
     * The server reads the file from the multipart field the part was created with, "sendimage".
     */
    @Multipart
    @POST("api/upload_file.php")
    Call<FileModel> callUploadApi(@Part MultipartBody.Part file);
}
