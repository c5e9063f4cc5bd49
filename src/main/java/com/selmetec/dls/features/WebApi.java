/*
 * Declares the Retrofit contract the app uses to reach its backend. Most methods target a handler
 * path resolved against the base URL and send the same routing fields as query pairs: the remote
 * method name, a two-value licence array under one repeated key and a numeric request id, plus
 * method-specific params. A few methods differ: some use absolute URLs, some build multipart
 * bodies from caller-made parts, and some put routing in form fields. Retrofit turns each call
 * into a Call that does nothing until it is executed or enqueued, and each Call runs only once.
 * The trailing constant cuts the service URL down to its first 47 characters, which ends just
 * after the service directory's slash.
 */
package com.selmetec.dls.features;

import app.login.UserProfile;

import app.attendance.SchoolAttendanceWrapper;
import app.attendance2.Attendance;
import app.base.ApiResponse;
import app.base.ApiResult;
import app.base.FileUploadResponse;
import app.base.ResultHolder;
import app.observers2.BorrowedBook;
import app.course.CourseCertResponse;
import app.course.CourseCertification;
import app.course.ProgramCertResponse;
import app.course.ProgramCertification;
import app.diary.DutyNote;
import app.documents.Document;
import app.dortafen.model.ExtendErrorResponse;
import app.dortafen.model.ExtendPaymentData;
import app.dortafen.model.ExtendPaymentResponse;
import finance.Finances;
import app.model.TransactionInfoData;
import finance.Transactions;
import app.finance2.FinancePin;
import app.listing.Listing;
import app.listing.ListingSend;
import app.login2.UserInfo;
import app.messaging.FcmTokenRequest;
import app.model.ModuleDescriptor;
import app.model.RemoteFile;
import app.model2.Assignment;
import app.model2.Mail;
import app.notes.Note;
import app.notes.NoteCourse;
import app.obligations.RemainingObligation;
import app.pellebex.OptionalSelection;
import payment.PaymentUrl;
import app.personalrecord.ProfilePhoto;
import app.statistics.StatisticsReport;
import app.statistics.StatisticsResponse;
import app.statistics2.GradesStatisticsWrapper;
import app.thesis.ThesisResponse;
import app.obrera.ObreRa;
import attendance.AttendanceBa;
import competence.CompetentCourse;
import competence.CompetentModule;
import faq.Faq;
import faq.FaqCourse;
import grades.GradesInfoCollectionWrapper;
import library.Book;
import library.UniqueKey;
import velnotor.MediaItem;
import schedule.ScheduleCourse;
import schedule.ScheduleStatistic;
import success.SuccessCourse;
import success.SuccessModule;
import videodownload.VideoFile;

import com.selmetec.dls.features.homework.Attachment;
import com.selmetec.dls.features.homework.Homework;
import com.selmetec.dls.features.homework.HomeworkComment;
import com.selmetec.dls.features.homework.wrappers.HWResult;
import com.selmetec.dls.features.tellezo.model.wrappers.ResultVA;

import app.archive.SessionsPayload;
import app.archive.StreamResponse;
import app.archive.VideoSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ExamPointsResult;
import app.api.ExamRegistrationStatus;
import app.api.ExamRegistrationResponse;
import app.api.ExamScheduleResponse;
import app.exams.data.ExamsResponseData;
import app.exams.response.FailedExamsEnvelope;
import app.exams.response.ScheduleResponse;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation, so each method's annotations alone decide the verb, the
 * path and where every argument goes. For a repeated key such as data[licence][], Retrofit appends
 * one pair per annotated parameter in declaration order. The server's licence array therefore
 * holds the first licence argument, then the second, and swapping the arguments swaps the array.
 */
public interface WebApi {

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * Same request as downloadFile, but a fixed extra header is attached to every call. The header
     * value is a compile-time constant, so changing it means editing this annotation. The body is
     * buffered in full, not streamed.
     */
    @Headers("Authorizationlkt: AUTH_TOKEN_PLACEHOLDER")
    @GET
    Call<ResponseBody> downloadVideoFile(@Url String fileUrl);

    /**
     * Month and year go as nested params under data[params][datum], and the ints are sent as
     * decimal text. The caller gets the raw body and must parse and close it.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> userDuties(@Query( "data[method]" ) String methodName,
                                  @Query( "data[licence][]" ) String venueId,
                                  @Query( "data[licence][]" ) String organizationId,
                                  @Query( "data[id]" ) int MessageId,
                                  @Query( "data[params][datum][mon]" ) int monthNumber,
                                  @Query( "data[params][datum][year]" ) int year);

    /**
     * Minimal RPC shape shared by many methods below: method name, two licence values under one
     * repeated key and the request id, with no params. The converter configured on the Retrofit
     * instance parses the body into ApiResult<Attendance>.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<Attendance>> attendance(@Query( "data[method]" ) String methodName,
                                  @Query( "data[licence][]" ) String venueId,
                                  @Query( "data[licence][]" ) String organizationId,
                                  @Query( "data[id]" ) int MessageId);

    /**
     * Uses the ApiResponse envelope rather than ApiResult, so the body is parsed against
     * ApiResponse's shape. Switching the wrapper type changes how the same JSON is read.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<ExamPointsResult>> examPoints(@Query( "data[method]" ) String methodName,
                               @Query( "data[licence][]" ) String venueId,
                               @Query( "data[licence][]" ) String organizationId,
                               @Query( "data[id]" ) int MessageId);

    /**
     * Parameterless finance query. Finances comes from the finance package, which is a different
     * package from the app.finance2 PIN type used by the next two methods.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<Finances>> finances(@Query( "data[method]" ) String methodName,
                                @Query( "data[licence][]" ) String venueId,
                                @Query( "data[licence][]" ) String organizationId,
                                @Query( "data[id]" ) int MessageId);

    /**
     * Reads the PIN state with a GET. financePinLogin is the form POST that submits a PIN.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<FinancePin>> financePin(@Query( "data[method]" ) String methodName,
                                           @Query( "data[licence][]" ) String venueId,
                                           @Query( "data[licence][]" ) String organizationId,
                                           @Query( "data[id]" ) int MessageId);

    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ApiResult<FinancePin>> financePinLogin(@Query( "data[method]" ) String methodName,
                                                @Query( "data[licence][]" ) String venueId,
                                                @Query( "data[licence][]" ) String organizationId,
                                                @Query( "data[id]" ) int MessageId,
                                                @Field( "login" ) int login,
                                                @Field( "pin" ) String pin);

    /**
     * Same minimal RPC shape as attendance, but the caller gets the raw body and must parse and
     * close it.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> learningPosDiary(@Query( "data[method]" ) String methodName,
                                         @Query( "data[licence][]" ) String venueId,
                                         @Query( "data[licence][]" ) String organizationId,
                                         @Query( "data[id]" ) int MessageId);
    /**
     * Parameterless call whose payload is parsed as a List of UniqueKey under the ApiResponse
     * envelope.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<List<UniqueKey>>> libraryCategories(@Query( "data[method]" ) String methodName,
                                                         @Query( "data[licence][]" ) String venueId,
                                                         @Query( "data[licence][]" ) String organizationId,
                                                         @Query( "data[id]" ) int MessageId);

    /**
     * Two params go into slot 0 of data[params]: a category key string and a search term. A null
     * String makes Retrofit skip that query pair entirely, so a null term sends no pojam key
     * rather than an empty one.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<List<Book>>> libraryBooks(@Query( "data[method]" ) String methodName,
                                               @Query( "data[licence][]" ) String venueId,
                                               @Query( "data[licence][]" ) String organizationId,
                                               @Query( "data[id]" ) int MessageId,
                                               @Query( "data[params][0][UIDKategorije]" ) String uidService,
                                               @Query( "data[params][0][pojam]" ) String term);

    /**
     * The book id is the only param, in slot 0. The description comes back as a plain String
     * inside ApiResponse.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<String>> bookDescription(@Query( "data[method]" ) String methodName,
                                              @Query( "data[licence][]" ) String venueId,
                                              @Query( "data[licence][]" ) String organizationId,
                                              @Query( "data[id]" ) int MessageId,
                                              @Query( "data[params][0][id]" ) int id);

    /**
     * The reservation is sent as a GET with two string keys in slot 0. Both are URL-encoded, and a
     * null for either drops that key from the request.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<String>> reserveBook(@Query( "data[method]" ) String methodName,
                                          @Query( "data[licence][]" ) String venueId,
                                          @Query( "data[licence][]" ) String organizationId,
                                          @Query( "data[id]" ) int MessageId,
                                          @Query( "data[params][0][uidKnj]" ) String uidKnj,
                                          @Query( "data[params][0][uidLok]") String uidLok);

    /**
     * Parameterless. This call uses ApiResult, while the other library calls use ApiResponse, so
     * callers must handle both envelope types.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<List<BorrowedBook>>> getBorrowedBooks(@Query( "data[method]" ) String methodName,
                                                         @Query( "data[licence][]" ) String venueId,
                                                         @Query( "data[licence][]" ) String organizationId,
                                                         @Query( "data[id]" ) int MessageId);

    /**
     * Parameterless; the body is parsed into ExamsResponseData under ApiResponse.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<ExamsResponseData>> passedExams(@Query( "data[method]" ) String methodName,
                                                     @Query( "data[licence][]" ) String venueId,
                                                     @Query( "data[licence][]" ) String organizationId,
                                                     @Query( "data[id]" ) int MessageId);

    /**
     * Parameterless. Failed exams arrive in FailedExamsEnvelope, which itself sits inside
     * ApiResponse, so callers unwrap twice.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<FailedExamsEnvelope>> failedExams(@Query( "data[method]" ) String methodName,
                                                          @Query( "data[licence][]" ) String venueId,
                                                          @Query( "data[licence][]" ) String organizationId,
                                                          @Query( "data[id]" ) int MessageId);

    /**
     * Same request shape as examSchedule below, but parsed into ScheduleResponse. The two differ
     * only in their Java types and in whichever method name the caller passes.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<ScheduleResponse>> examinationSchedule(@Query( "data[method]" ) String methodName,
                                          @Query( "data[licence][]" ) String venueId,
                                          @Query( "data[licence][]" ) String organizationId,
                                          @Query( "data[id]" ) int MessageId);

    /**
     * Parsed into ExamScheduleResponse. The remote method chosen by methodName decides which body
     * shape comes back, so that shape has to fit this type.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<ExamScheduleResponse>> examSchedule(@Query( "data[method]" ) String methodName,
                                                @Query( "data[licence][]" ) String venueId,
                                                @Query( "data[licence][]" ) String organizationId,
                                                @Query( "data[id]" ) int MessageId);

    /**
     * The single int param goes into slot 0 as vrsta. The list is typed as ArrayList rather than
     * List, so the converter produces that concrete class.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<ScheduleCourse>>> scheduleCourses(@Query( "data[method]" ) String methodName,
                                                              @Query( "data[licence][]" ) String venueId,
                                                              @Query( "data[licence][]" ) String organizationId,
                                                              @Query( "data[id]" ) int MessageId,
                                                              @Query( "data[params][0][vrsta]") int param);

    /**
     * Parameterless statistics call in the ApiResult envelope.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ScheduleStatistic>> scheduleStatistic(@Query( "data[method]" ) String methodName,
                                                              @Query( "data[licence][]" ) String venueId,
                                                              @Query( "data[licence][]" ) String organizationId,
                                                              @Query( "data[id]" ) int MessageId);

    /**
     * Parameterless call whose payload is an ArrayList of SuccessCourse.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<SuccessCourse>>> successCourses(@Query( "data[method]" ) String methodName,
                                                              @Query( "data[licence][]" ) String venueId,
                                                              @Query( "data[licence][]" ) String organizationId,
                                                              @Query( "data[id]" ) int MessageId);

    /**
     * Takes one int in slot 0 under IDIstorijaKurs, the same key competentModules sends.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<SuccessModule>>> successModules(@Query( "data[method]" ) String methodName,
                                                                      @Query( "data[licence][]" ) String venueId,
                                                                      @Query( "data[licence][]" ) String organizationId,
                                                                      @Query( "data[id]" ) int MessageId,
                                                                      @Query( "data[params][0][IDIstorijaKurs]") int param);

    /**
     * Parameterless; the body is parsed into ThesisResponse under ApiResult.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ThesisResponse>> thesis(@Query( "data[method]" ) String methodName,
                                                @Query( "data[licence][]" ) String venueId,
                                                @Query( "data[licence][]" ) String organizationId,
                                                @Query( "data[id]" ) int MessageId);


    /**
     * Parameterless. statisticsCourseNew adds a course parameter and parses into a different
     * response type.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<StatisticsReport>> statisticsNew(@Query( "data[method]" ) String methodName,
                                                         @Query( "data[licence][]" ) String venueId,
                                                         @Query( "data[licence][]" ) String organizationId,
                                                         @Query( "data[id]" ) int MessageId);

    /**
     * The key uses empty brackets, data[params][][IstorijaKursID]. Under PHP's bracket convention,
     * empty brackets append a new array element holding that field. The id is passed as a String
     * here, unlike the int course ids in most other calls.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<StatisticsResponse>> statisticsCourseNew(@Query( "data[method]" ) String methodName,
                                                                 @Query( "data[licence][]" ) String venueId,
                                                                 @Query( "data[licence][]" ) String organizationId,
                                                                 @Query( "data[id]" ) int MessageId,
                                                                 @Query( "data[params][][IstorijaKursID]") String param);


    /**
     * Sends the same IDIstorijaKurs slot-0 key as successModules, with the argument here named
     * courseId.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<CompetentModule>>> competentModules(@Query( "data[method]" ) String methodName,
                                                                      @Query( "data[licence][]" ) String venueId,
                                                                      @Query( "data[licence][]" ) String organizationId,
                                                                      @Query( "data[id]" ) int MessageId,
                                                                      @Query( "data[params][0][IDIstorijaKurs]" ) int courseId);
    /**
     * Parameterless call whose payload is an ArrayList of CompetentCourse.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<CompetentCourse>>> competentCourses(@Query( "data[method]" ) String methodName,
                                                                             @Query( "data[licence][]" ) String venueId,
                                                                             @Query( "data[licence][]" ) String organizationId,
                                                                             @Query( "data[id]" ) int MessageId);

    /**
     * Parameterless call whose payload is parsed into a Listing. sendListing is the POST that
     * sends a uidService form field.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<Listing>> getListing(@Query( "data[method]" ) String methodName,
                                             @Query( "data[licence][]" ) String venueId,
                                             @Query( "data[licence][]" ) String organizationId,
                                             @Query( "data[id]" ) int MessageId);

    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ApiResult<ListingSend>> sendListing(@Query( "data[method]" ) String methodName,
                                                  @Query( "data[licence][]" ) String venueId,
                                                  @Query( "data[licence][]" ) String organizationId,
                                                  @Query( "data[id]" ) int MessageId,
                                                  @Field( "uidService" ) String uidService);

    /**
     * Returns ApiResult<Object>, so the converter's generic mapping decides the payload's runtime
     * type. ik and datum go into slot 0, and datum is sent exactly as the string the caller
     * formats.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<Object>> activateCourse(@Query( "data[method]" ) String methodName,
                                   @Query( "data[licence][]" ) String venueId,
                                   @Query( "data[licence][]" ) String organizationId,
                                   @Query( "data[id]" ) int MessageId,
                                   @Query( "data[params][0][ik]" ) int ik,
                                   @Query( "data[params][0][datum]" ) String date);

    /**
     * The request-id argument is named id here but fills the same data[id] key that MessageId
     * fills elsewhere.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<String>> medalOfHonor(@Query( "data[method]" ) String methodName,
                                                @Query( "data[licence][]" ) String venueId,
                                                @Query( "data[licence][]" ) String organizationId,
                                                @Query( "data[id]" ) int id);

    /**
     * Same request shape as medalOfHonor, but only the raw body comes back. Any success check is
     * left to the caller reading it.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> acceptMedalOfHonor(@Query( "data[method]" ) String methodName,
                                          @Query( "data[licence][]" ) String venueId,
                                          @Query( "data[licence][]" ) String organizationId,
                                          @Query( "data[id]" ) int id);

    /**
     * Adds no query parameters, so everything the server needs must be inside the serialized
     * FcmTokenRequest. The body's format depends on the converter the Retrofit instance is
     * configured with.
     */
    @POST( "RPCHandler.php" )
    Call<ResponseBody> sendFcmToken(@Body FcmTokenRequest request);

    /**
     * Course and note ids ride in the query string while the note text goes in the form body, so
     * long text is not limited by URL length. The course argument is named idIstorijaKurs but is
     * sent under the IDKurs key.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ResponseBody> updateNote(@Query( "data[method]" ) String methodName,
                                  @Query( "data[licence][]" ) String venueId,
                                  @Query( "data[licence][]" ) String organizationId,
                                  @Query( "data[id]" ) int id,
                                  @Query( "data[params][0][IDKurs]" ) int idIstorijaKurs,
                                  @Query( "data[params][0][NotesID]" ) int idNote,
                                  @Field( "txtNotes" ) String text);

    /**
     * Deletion is a GET that carries the note id in slot 0 under ID.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> deleteNote(@Query( "data[method]" ) String methodName,
                                  @Query( "data[licence][]" ) String venueId,
                                  @Query( "data[licence][]" ) String organizationId,
                                  @Query( "data[id]" ) int id,
                                  @Query( "data[params][0][ID]" ) int idNote);

    /**
     * Unlike updateNote, the note text goes in the query string. It is URL-encoded into the
     * address, so its length is bounded by URL limits on both client and server.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> addNote(@Query( "data[method]" ) String methodName,
                               @Query( "data[licence][]" ) String venueId,
                               @Query( "data[licence][]" ) String organizationId,
                               @Query( "data[id]" ) int id,
                               @Query( "data[params][0][IDJedinica]" ) int idJedinica,
                               @Query( "data[params][0][Note]" ) String note);

    /**
     * A single int goes into slot 0 under ID; the payload is an ArrayList of Note.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<Note>>> notes(@Query( "data[method]" ) String methodName,
                                                @Query( "data[licence][]" ) String venueId,
                                                @Query( "data[licence][]" ) String organizationId,
                                                @Query( "data[id]" ) int MessageId,
                                                @Query( "data[params][0][ID]") int param);

    /**
     * Parameterless call whose payload is an ArrayList of NoteCourse.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<NoteCourse>>> noteCourses(@Query( "data[method]" ) String methodName,
                                             @Query( "data[licence][]" ) String venueId,
                                             @Query( "data[licence][]" ) String organizationId,
                                             @Query( "data[id]" ) int id);

    /**
     * The first licence argument is named organizationId here, whereas most methods name the first
     * one venueId; whatever is passed first is sent first. The UIDZ and UIDF strings go into slot
     * 0. Call<Object> leaves the result's shape to the converter.
     */
    @GET( "RPCHandler.php" )
    Call<Object> removeUpload(@Query( "data[method]" ) String methodName,
                              @Query( "data[licence][]" ) String organizationId,
                              @Query( "data[licence][]" ) String venueId,
                              @Query( "data[id]" ) int id,
                              @Query( "data[params][0][UIDZ]" ) String uidz,
                              @Query( "data[params][0][UIDF]" ) String uidf);

    /**
     * Multipart POST: routing stays in the query string and the file is the one body part. A bare
     * MultipartBody.Part takes no name from the annotation, so the caller must build the part with
     * its own form name and headers. The licence arguments are declared organizationId first, as
     * in removeUpload.
     */
    @Multipart
    @POST( "RPCHandler.php" )
    Call<HWResult<Attachment>> uploadFile(@Query( "data[method]" ) String methodName,
                                          @Query( "data[licence][]" ) String organizationId,
                                          @Query( "data[licence][]" ) String venueId,
                                          @Query( "data[id]" ) int id,
                                          @Query( "data[params][0][UIDZ]" ) String uidz,
                                          @Part MultipartBody.Part file);

    @GET( "RPCHandler.php" )
    @Streaming
    Call<ResponseBody> downloadDocument(@Query( "data[method]" ) String methodName,
                                        @Query( "data[licence][]" ) String venueId,
                                        @Query( "data[licence][]" ) String organizationId,
                                        @Query( "data[id]" ) int id,
                                        @Query( "data[params][]" ) int idUnqKey);

    /**
     * Parameterless; the payload is parsed into a List of Document under ApiResult.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<List<Document>>> getDocuments(@Query( "data[method]" ) String methodName,
                                                      @Query( "data[licence][]" ) String venueId,
                                                      @Query( "data[licence][]" ) String organizationId,
                                                      @Query( "data[id]" ) int id);

    /**
     * The type string is appended as one data[params][] element, and the caller parses the raw
     * body.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> getActiveCourses(@Query( "data[method]" ) String methodName,
                                      @Query( "data[licence][]" ) String venueId,
                                      @Query( "data[licence][]" ) String organizationId,
                                      @Query( "data[id]" ) int id,
                                      @Query( "data[params][]" ) String type);

    /**
     * Same shape as getActiveCourses; only the Java method and the remote method name the caller
     * passes differ.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> getInactiveCourses(@Query( "data[method]" ) String methodName,
                                        @Query( "data[licence][]" ) String venueId,
                                        @Query( "data[licence][]" ) String organizationId,
                                        @Query( "data[id]" ) int id,
                                        @Query( "data[params][]" ) String type);

    /**
     * The course id is appended as one data[params][] element, and the raw body is returned.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> getCourseInfo(@Query( "data[method]" ) String methodName,
                                     @Query( "data[licence][]" ) String venueId,
                                     @Query( "data[licence][]" ) String organizationId,
                                     @Query( "data[id]" ) int id,
                                     @Query( "data[params][]" ) int IdKurs);

    /**
     * Minimal RPC shape; the raw body is returned.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> getCourseMaterial(@Query( "data[method]" ) String methodName,
                                         @Query( "data[licence][]" ) String venueId,
                                         @Query( "data[licence][]" ) String organizationId,
                                         @Query( "data[id]" ) int id);

    @GET( "http://eduapp.example/eduapp/service/RPCHandler.php" )
    Call<ApiResult<List<Object>>> learningDiaryLocal(@Query( "data[method]" ) String methodName,
                                                              @Query( "data[licence][]" ) String venueId,
                                                              @Query( "data[licence][]" ) String organizationId,
                                                              @Query( "data[id]" ) int id);


    /**
     * Sends one UID in slot 0. HWResult is the homework package's own envelope, a different type
     * from ApiResult.
     */
    @GET( "RPCHandler.php" )
    Call<HWResult<Homework>> homework(@Query( "data[method]" ) String methodName,
                                      @Query( "data[licence][]" ) String venueId,
                                      @Query( "data[licence][]" ) String organizationId,
                                      @Query( "data[id]" ) int id,
                                      @Query( "data[params][0][UID]" ) String uid);

    /**
     * Text-only overload, in which the comment is a single multipart part. Retrofit keeps
     * overloads apart because it resolves each Java Method separately.
     */
    @Multipart
    @POST( "RPCHandler.php" )
    Call<HWResult<HomeworkComment>> addComment(@Query( "data[method]" ) String methodName,
                                               @Query( "data[licence][]" ) String venueId,
                                               @Query( "data[licence][]" ) String organizationId,
                                               @Query( "data[id]" ) int id,
                                               @Query( "data[params][0][UIDZ]" ) String uidz,
                                               @Part MultipartBody.Part text);

    /**
     * Overload that adds a file part after the text part, and the parts go into the body in
     * parameter order. Retrofit skips a null Part, so a null file sends the same body as the
     * text-only overload.
     */
    @Multipart
    @POST( "RPCHandler.php" )
    Call<HWResult<HomeworkComment>> addComment(@Query( "data[method]" ) String methodName,
                                               @Query( "data[licence][]" ) String venueId,
                                               @Query( "data[licence][]" ) String organizationId,
                                               @Query( "data[id]" ) int id,
                                               @Query( "data[params][0][UIDZ]" ) String uidz,
                                               @Part MultipartBody.Part text,
                                               @Part MultipartBody.Part file);

    /**
     * The period string goes into slot 0, and a null period drops that key. The payload is a List
     * of Homework inside HWResult.
     */
    @GET( "RPCHandler.php" )
    Call<HWResult<List<Homework>>> homeworkList(@Query( "data[method]" ) String methodName,
                                                  @Query( "data[licence][]" ) String venueId,
                                                  @Query( "data[licence][]" ) String organizationId,
                                                  @Query( "data[id]" ) int id,
                                                @Query( "data[params][0][period]" ) String period);

    /**
     * UID and option ride in the query string while the answer goes in the form body. The result
     * is left untyped as Object.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<Object> uploadAnswer(@Query( "data[method]" ) String methodName,
                              @Query( "data[licence][]" ) String venueId,
                              @Query( "data[licence][]" ) String organizationId,
                              @Query( "data[id]" ) int id,
                              @Query( "data[params][0][UID]" ) String uid,
                              @Query( "data[params][0][option]" ) String option,
                              @Field( "answer" ) String answer);

    /**
     * Uses data[id][], an array-style id key, instead of the plain data[id] most calls send. Each
     * map entry becomes its own query pair named by its key, added after the fixed pairs. A null
     * map, key or value makes Retrofit throw when it builds the request.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> getTestData(@Query( "data[method]" ) String methodName,
                                   @Query( "data[licence][]" ) String venueId,
                                   @Query( "data[licence][]" ) String organizationId,
                                   @Query( "data[id][]" ) int id,
                                   @Query( "data[params][data][vrstaTesta]" ) int idIstorijaTest,
                                   @QueryMap Map<String, Integer> testId);

    /**
     * The course id rides in the query string. Every entry of times becomes a form field named by
     * its key, with the Long as decimal text, so the caller chooses the field names. A null key or
     * value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ResponseBody> changePlannedDate(@Query( "data[method]" ) String methodName,
                                         @Query( "data[licence][]" ) String venueId,
                                         @Query( "data[licence][]" ) String organizationId,
                                         @Query( "data[id]" ) int id,
                                         @Query( "data[params][0][IDIstorijaKurs]" ) int IdIstorijaKurs,
                                         @FieldMap HashMap<String, Long> times);

    /**
     * The argument is named idIstorijaElement but is sent under the live_id key in slot 0.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> logWatchedSession(@Query( "data[method]" ) String methodName,
                                         @Query( "data[licence][]" ) String venueId,
                                         @Query( "data[licence][]" ) String organizationId,
                                         @Query( "data[id]" ) int id,
                                         @Query( "data[params][0][live_id]" ) int idIstorijaElement);

    /**
     * Like getTestData, uses the array-style data[id][] key. The two fixed test params sit under
     * data[params][parametri], and the map entries follow as extra query pairs under their own
     * keys, with the same null rules.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> startTest(@Query( "data[method]" ) String methodName,
                                 @Query( "data[licence][]" ) String venueId,
                                 @Query( "data[licence][]" ) String organizationId,
                                 @Query( "data[id][]" ) int id,
                                 @Query( "data[params][parametri][testID]" ) int param1,
                                 @Query( "data[params][parametri][vrstaTesta]" ) int param2,
                                 @QueryMap Map<String, Integer> params);

    /**
     * Sends the course UID string in slot 0 and returns the raw body.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> getMaterialForCourse(@Query( "data[method]" ) String methodName,
                                            @Query( "data[licence][]" ) String venueId,
                                            @Query( "data[licence][]" ) String organizationId,
                                            @Query( "data[id]" ) int id,
                                            @Query( "data[params][0][uidKursa]") String uidKursa);

    /**
     * Two ints go into slot 0 as kursIliSeminar and idKursa, sent as decimal text; the raw body is
     * returned.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> getCourseArchiveClasses(@Query( "data[method]" ) String methodName,
                                               @Query( "data[licence][]" ) String venueId,
                                               @Query( "data[licence][]" ) String organizationId,
                                               @Query( "data[id]" ) int id,
                                               @Query( "data[params][0][kursIliSeminar]") int kursAsem,
                                               @Query( "data[params][0][idKursa]" ) int idKursa);

    /**
     * Sends live id and stream name in slot 0 and returns the raw body.
     * getArchiveVideoSessionStream sends the same pair of keys but parses a typed StreamResponse.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> getCourseArchiveData(@Query( "data[method]" ) String methodName,
                                               @Query( "data[licence][]" ) String venueId,
                                               @Query( "data[licence][]" ) String organizationId,
                                               @Query( "data[id]" ) int id,
                                               @Query( "data[params][0][live_id]") int live_id,
                                               @Query( "data[params][0][stream_name]" ) String stream_name);

    /**
     * Sends the stream name in slot 0; the payload is parsed into an ArrayList of VideoFile.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<VideoFile>>> unitVideoFiles(@Query( "data[method]" ) String methodName,
                                                                 @Query( "data[licence][]" ) String venueId,
                                                                 @Query( "data[licence][]" ) String organizationId,
                                                                 @Query( "data[id]" ) int id,
                                                                 @Query( "data[params][0][stream_name]" ) String streamName);

    /**
     * Both ints are appended under data[params][] with no index. The server therefore sees them
     * positionally as elements 0 and 1 in argument order, and swapping param1 and param2 swaps
     * those elements.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<List<ModuleDescriptor>>> repositories(@Query( "data[method]" ) String methodName,
                                                              @Query( "data[licence][]" ) String venueId,
                                                              @Query( "data[licence][]" ) String organizationId,
                                                              @Query( "data[id]" ) int id,
                                                              @Query( "data[params][]") int param1,
                                                              @Query( "data[params][]") int param2);

    /**
     * Sends idPlayList, cmbIzbor and search in slot 0, and a null search drops its key.
     * telleZoVideoSessions sends the same three keys but parses into a ResultVA list.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<SessionsPayload>> getArchiveVideoSessions(@Query( "data[method]" ) String methodName,
                                                                  @Query( "data[licence][]" ) String venueId,
                                                                  @Query( "data[licence][]" ) String organizationId,
                                                                  @Query( "data[id]" ) int id,
                                                                  @Query( "data[params][0][idPlayList]") int param1,
                                                                  @Query( "data[params][0][cmbIzbor]") int param2,
                                                                  @Query( "data[params][0][search]") String param3);

    /**
     * Same live_id and stream_name keys as getCourseArchiveData, but parsed into StreamResponse
     * under ApiResult.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<StreamResponse>> getArchiveVideoSessionStream(@Query( "data[method]" ) String methodName,
                                                       @Query( "data[licence][]" ) String venueId,
                                                       @Query( "data[licence][]" ) String organizationId,
                                                       @Query( "data[id]" ) int id,
                                                       @Query( "data[params][0][live_id]" ) int liveId,
                                                       @Query( "data[params][0][stream_name]") String streamName);

    /**
     * Params are keyed by name directly under data[params] rather than slot 0. The boolean is sent
     * as the text true or false, and lastRefreshTime as a decimal int, so the caller must fit any
     * time value into the int range.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> getEduWall(@Query( "data[method]" ) String methodName,
                         @Query( "data[licence][]" ) String venueId,
                         @Query( "data[licence][]" ) String organizationId,
                         @Query( "data[id]" ) int id,
                         @Query( "data[params][kursId]" ) int kursId,
                         @Query( "data[params][limit]") int limit,
                         @Query( "data[params][offset]") int offset,
                         @Query( "data[params][wall_za_podgrupu]" ) boolean wallForSubGroup,
                         @Query( "data[params][lastRefreshTime]" ) int lastRefrTime);

    /**
     * Sends no query string at all. The method name, licence, id and post content must all be
     * built by the caller into the six parts, each with its own form name. They are written into
     * the body in parameter order.
     */
    @Multipart
    @POST( "RPCHandler.php" )
    Call<ResponseBody> eduWallPostUploadFile(@Part MultipartBody.Part param1,
                                             @Part MultipartBody.Part param2,
                                             @Part MultipartBody.Part param3,
                                             @Part MultipartBody.Part param4,
                                             @Part MultipartBody.Part param5,
                                             @Part MultipartBody.Part param6);

    /**
     * Minimal RPC shape; the raw body is returned.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> featuredLiveClasses(@Query( "data[method]" ) String methodName,
                                           @Query( "data[licence][]" ) String venueId,
                                           @Query( "data[licence][]" ) String organizationId,
                                           @Query( "data[id]" ) int id);

    /**
     * Fixed absolute address with an explicit port, independent of the base URL and taking no
     * arguments. The caller reads the raw body.
     */
    @GET( "http://203.0.113.10:1935/redirect/?request=server" )
    Call<ResponseBody> loadBalancingEduTvIp();

    /**
     * The token uses an empty-bracket key, so it is appended as a new data[params] element holding
     * a token field. A null token drops the key.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ObreRa>> getObreRa(@Query( "data[method]") String methodName,
                                             @Query( "data[licence][]" ) String venueId,
                                             @Query( "data[licence][]" ) String organizationId,
                                             @Query( "data[id]" ) int id,
                                             @Query( "data[params][][token]") String token);

    /**
     * Unlike the other RPC calls, the routing fields go in the form body rather than the query
     * string. That includes the repeated licence key, whose two fields are written in argument
     * order.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ResponseBody> logWatchedVideo(@Field( "data[method]" ) String methodName,
                                       @Field( "data[licence][]" ) String venueId,
                                       @Field( "data[licence][]" ) String organizationId,
                                       @Field( "data[id]" ) int id,
                                       @Field( "data[params][IDIE]" ) int param);

    /**
     * The playlist id is a String here, while removeVideoFromPlaylist and deletePlaylist take it
     * as an int. Both forms go out as text, so equal values look the same on the wire.
     */
    @GET( "RPCHandler.php" )
    Call<ResultVA<Integer>> addVideoToPlaylists(@Query( "data[method]" ) String methodName,
                                      @Query( "data[licence][]" ) String venueId,
                                      @Query( "data[licence][]" ) String organizationId,
                                      @Query( "data[id]" ) int id,
                                      @Query( "data[params][0][idPlayList]") String param1,
                                      @Query( "data[params][0][IdLiveClassSesija]") int param2);

    /**
     * The playlist name goes into slot 0 as naziv, and a null name drops that key.
     */
    @GET( "RPCHandler.php" )
    Call<ResultVA<Integer>> createPlaylist(@Query( "data[method]" ) String methodName,
                                    @Query( "data[licence][]" ) String venueId,
                                    @Query( "data[licence][]" ) String organizationId,
                                    @Query( "data[id]" ) int id,
                                    @Query( "data[params][0][naziv]") String param1);


    /**
     * Parameterless. Items are typed as Object, so the converter's default mapping decides their
     * runtime types.
     */
    @GET( "RPCHandler.php" )
    Call<ResultVA<List<Object>>> telleZoPlaylists(@Query( "data[method]" ) String methodName,
                                           @Query( "data[licence][]" ) String venueId,
                                           @Query( "data[licence][]" ) String organizationId,
                                           @Query( "data[id]" ) int id);

    /**
     * Same two slot-0 keys as addVideoToPlaylists, with the playlist id as an int.
     */
    @GET( "RPCHandler.php" )
    Call<ResultVA<Integer>> removeVideoFromPlaylist(@Query( "data[method]" ) String methodName,
                                      @Query( "data[licence][]" ) String venueId,
                                      @Query( "data[licence][]" ) String organizationId,
                                      @Query( "data[id]" ) int id,
                                      @Query( "data[params][0][idPlayList]") int param1,
                                      @Query( "data[params][0][IdLiveClassSesija]") int param2);

    /**
     * Sends the playlist id alone in slot 0.
     */
    @GET( "RPCHandler.php" )
    Call<ResultVA<Integer>> deletePlaylist(@Query( "data[method]" ) String methodName,
                                    @Query( "data[licence][]" ) String venueId,
                                    @Query( "data[licence][]" ) String organizationId,
                                    @Query( "data[id]" ) int id,
                                    @Query( "data[params][0][idPlayList]") int param1);



    /**
     * Same three slot-0 keys as getArchiveVideoSessions, but parsed as a List of VideoSession in
     * the ResultVA envelope.
     */
    @GET( "RPCHandler.php")
    Call<ResultVA<List<VideoSession>>> telleZoVideoSessions(@Query( "data[method]" ) String methodName,
                                                     @Query( "data[licence][]" ) String venueId,
                                                     @Query( "data[licence][]" ) String organizationId,
                                                     @Query( "data[id]" ) int id,
                                                     @Query( "data[params][0][idPlayList]") int playListID,
                                                     @Query( "data[params][0][cmbIzbor]") int playListParam1,
                                                     @Query( "data[params][0][search]") String playListParam2);

    /**
     * Posts to a fixed absolute portal address rather than the RPC handler. The Cookie header
     * comes from the caller on each call, and a null cookie leaves the header out. Routing goes in
     * the c, f, pk, blur and DeBug query pairs and the ids go in form fields. The last three ids
     * are Strings, and a null one is omitted from the body.
     */
    @FormUrlEncoded
    @POST("https://www2.portal-edu.example/eduapp/portal/index.php")
    Call<ResponseBody> updateSpentTime(@Header("Cookie") String cookie,
                                       @Query("c") String componentName,
                                       @Query("f") String methodName,
                                       @Query("pk") String pk,
                                       @Query("blur") int blur,
                                       @Query("DeBug") String debug,
                                       @Field("p_vIstorijaKursID") int idIstorijaModul,
                                       @Field("p_vIstorijaNastavnaJedinicaID") int idIstorijaNastavnaJedinicaID,
                                       @Field("p_vIstorijaElementID") String idIstorijaElementID,
                                       @Field("p_vIstorijaTaskID") String idIstorijaTaskID,
                                       @Field("p_vIstorijaAssignmentID") String idIstorijaAssignmentID);

    /**
     * Sends one message-group id string in slot 0; the result is left untyped.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<Object>> saveMessageGroups(@Query( "data[method]" ) String methodName,
                                                                 @Query( "data[licence][]" ) String venueId,
                                                                 @Query( "data[licence][]" ) String organizationId,
                                                                 @Query( "data[id]" ) int MessageId,
                                                                 @Query( "data[params][0][IDGrupePoruka]" ) String param1);
    /**
     * Parameterless; groups come back as a List of untyped objects.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<List<Object>>> messageGroups(@Query( "data[method]" ) String methodName,
                                                                 @Query( "data[licence][]" ) String venueId,
                                                                 @Query( "data[licence][]" ) String organizationId,
                                                                 @Query( "data[id]" ) int MessageId);

    /**
     * The single int is appended as one data[params][] element; the payload is a List of Mail.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<List<Mail>>> messageByTypeTask(@Query( "data[method]" ) String methodName,
                                                                       @Query( "data[licence][]" ) String venueId,
                                                                       @Query( "data[licence][]" ) String organizationId,
                                                                       @Query( "data[id]" ) int MessageId,
                                                                       @Query( "data[params][]" ) int params);

    /**
     * Nine values are all appended under the same data[params][] key in parameter order, so the
     * server reads them positionally as elements 0 to 8. A null String among them is skipped,
     * which shifts every later value down one place. For example, a null param3 makes param4
     * arrive as element 2.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> sendMessage(@Query( "data[method]" ) String methodName,
                                   @Query( "data[licence][]" ) String venueId,
                                   @Query( "data[licence][]" ) String organizationId,
                                   @Query( "data[id]" ) int MessageId,
                                   @Query( "data[params][]" ) int param1,
                                   @Query( "data[params][]" ) int param2,
                                   @Query( "data[params][]" ) String param3,
                                   @Query( "data[params][]" ) String param4,
                                   @Query( "data[params][]" ) String param5,
                                   @Query( "data[params][]" ) String param6,
                                   @Query( "data[params][]" ) int param7,
                                   @Query( "data[params][]" ) int param8,
                                   @Query( "data[params][]" ) String param9);

    /**
     * Username and password are sent as data[params][] form fields in the body, in that order, so
     * the server gets them as elements 0 and 1. Routing stays in the query string.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ApiResult<UserProfile>> login(@Query( "data[method]" ) String methodName,
                                            @Query( "data[licence][]" ) String venueId,
                                            @Query( "data[licence][]" ) String organizationId,
                                            @Query( "data[id]" ) int id,
                                            @Field( "data[params][]" ) String username,
                                            @Field( "data[params][]" ) String password);

    /**
     * Sends only one licence value. The five text fields are marked encoded, so Retrofit sends
     * them as given without URL-encoding, and the caller must encode them first. Otherwise a raw &
     * or = in a name or password would split the form body. The notification flag and institution
     * are encoded normally.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ResponseBody> registerUser(@Query( "data[method]" ) String methodName,
                          @Query( "data[licence][]" ) String venueId,
                          @Query( "data[id]" ) int id,
                          @Field(value = "data[params][0][Ime]", encoded = true) String firstName,
                          @Field(value = "data[params][0][Prezime]", encoded = true) String lastName,
                          @Field( value = "data[params][0][username]", encoded = true) String username,
                          @Field(value = "data[params][0][Email]", encoded = true) String email,
                          @Field(value = "data[params][0][Lozinka]", encoded = true) String pass,
                          @Field( "data[params][0][ZelimDaPrimamObavestenja]" ) int dontSend,
                          @Field( "data[params][0][ustanova]" ) String ustanova);

    /**
     * Sends no licence values at all: only the method, the id and the email in slot 0 of
     * data[params].
     */
    @GET( "RPCHandler.php" )
    Call<ResultVA<Integer>> resetPassword(@Query( "data[method]" ) String methodName,
                                          @Query( "data[id]" ) int id,
                                          @Query( "data[params][0]" ) String email);

    /**
     * Four values are appended as data[params][] form fields in the order username, password, last
     * name, first name. The server reads them positionally, and a null one is skipped, shifting
     * the values after it.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ApiResult<UserProfile>> socialLogin(@Query( "data[method]" ) String methodName,
                                            @Query( "data[licence][]" ) String venueId,
                                            @Query( "data[licence][]" ) String organizationId,
                                            @Query( "data[id]" ) int id,
                                            @Field( "data[params][]" ) String username,
                                            @Field( "data[params][]" ) String password,
                                            @Field( "data[params][]" ) String lastName,
                                            @Field( "data[params][]" ) String firstName);

    /**
     * Same four form fields in the same order as socialLogin, but the reply is parsed into
     * UserInfo.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ApiResult<UserInfo>> socialLoginCheckEmail(@Query( "data[method]" ) String methodName,
                                            @Query( "data[licence][]" ) String venueId,
                                            @Query( "data[licence][]" ) String organizationId,
                                            @Query( "data[id]" ) int id,
                                            @Field( "data[params][]" ) String username,
                                            @Field( "data[params][]" ) String password,
                                            @Field( "data[params][]" ) String lastName,
                                            @Field( "data[params][]" ) String firstName);

    /**
     * Product name and price go as form fields. price is an int, so the caller must convert any
     * fractional amount before the call.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ApiResult<PaymentUrl>> getPaymentUrl(@Query( "data[method]" ) String methodName,
                                               @Query( "data[licence][]" ) String venueId,
                                               @Query( "data[licence][]" ) String organizationId,
                                               @Query( "data[id]" ) int id,
                                               @Field( "product_name" ) String name,
                                               @Field( "price" ) int price);

    /**
     * Parameterless; the payload is parsed into ExamRegistrationStatus under ApiResponse.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<ExamRegistrationStatus>> registrationExams(@Query( "data[method]" ) String methodName,
                                            @Query( "data[licence][]" ) String venueId,
                                            @Query( "data[licence][]" ) String organizationId,
                                            @Query( "data[id]" ) int id);

    /**
     * The selected exams go as a single string form field, so the caller serializes the whole
     * selection into it. The response is parsed directly into ExamRegistrationResponse with no
     * envelope type.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ExamRegistrationResponse> registerExams(@Query( "data[method]" ) String methodName,
                                            @Query( "data[licence][]" ) String venueId,
                                            @Query( "data[licence][]" ) String organizationId,
                                            @Query( "data[id]" ) int id,
                                            @Field( "prijavljeniIspiti" ) String ispiti);

    /**
     * The argument is named idKsrs but is sent as the idiskrs form field.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ApiResult<ExtendErrorResponse>> pauseCourse(@Query( "data[method]" ) String methodName,
                                                    @Query( "data[licence][]" ) String venueId,
                                                    @Query( "data[licence][]" ) String organizationId,
                                                    @Query( "data[id]" ) int id,
                                                    @Field( "idiskrs" ) int idKsrs);
    /**
     * Sends the course id in slot 0 under id. dortaFenPay sends the same key plus an ordinal and a
     * course name.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ExtendPaymentResponse>> dortaFen(@Query( "data[method]" ) String methodName,
                                                          @Query( "data[licence][]" ) String venueId,
                                                          @Query( "data[licence][]" ) String organizationId,
                                                          @Query( "data[id]" ) int id,
                                                          @Query( "data[params][0][id]" ) int idIstKursa);

    /**
     * Three slot-0 keys, and the course name travels URL-encoded in the query string.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ExtendPaymentResponse>> dortaFenPay(@Query( "data[method]" ) String methodName,
                                                             @Query( "data[licence][]" ) String venueId,
                                                             @Query( "data[licence][]" ) String organizationId,
                                                             @Query( "data[id]" ) int id,
                                                             @Query( "data[params][0][id]" ) int idIstKursa,
                                                             @Query( "data[params][0][ordinal]" ) int ord,
                                                             @Query( "data[params][0][courseName]" ) String courseName);

    /**
     * Parameterless; the payload is parsed into ExtendPaymentData.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ExtendPaymentData>> getExtendPaymentData(@Query( "data[method]" ) String methodName,
                                                             @Query( "data[licence][]" ) String venueId,
                                                             @Query( "data[licence][]" ) String organizationId,
                                                             @Query( "data[id]" ) int id);

    /**
     * The course id goes in the query string. timestamp, note text and note id are fixed form
     * fields, and every entry of params is added as a further field after them. A map key equal to
     * a fixed field name produces a second field of that name rather than replacing the first, and
     * null keys or values throw.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ResponseBody> saveDutyNote(@Query( "data[method]" ) String methodName,
                                    @Query( "data[licence][]" ) String venueId,
                                    @Query( "data[licence][]" ) String organizationId,
                                    @Query( "data[id]" ) int id,
                                    @Query( "data[params][0][IDIstorijaKurs]" ) int idIstKurs,
                                    @Field( "timestamp" ) long date,
                                    @Field( "beleska" ) String note,
                                    @Field( "IDBeleska" ) int id2,
                                    @FieldMap HashMap<String, Integer> params);

    /**
     * Sends the course-id query key with whatever int the caller passes as empty, and the note id
     * as the only form field.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ResponseBody> deleteDutyNote(@Query( "data[method]" ) String methodName,
                                    @Query( "data[licence][]" ) String venueId,
                                    @Query( "data[licence][]" ) String organizationId,
                                    @Query( "data[id]" ) int id,
                                    @Query( "data[params][0][IDIstorijaKurs]" ) int empty,
                                    @Field( "IDBeleska" ) int id2);

    /**
     * A POST whose form carries the timestamp as decimal text plus the map entries, under the same
     * duplicate and null rules as saveDutyNote. The reply is parsed into a List of DutyNote.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ApiResult<List<DutyNote>>> loadDutyNotes(@Query( "data[method]" ) String methodName,
                                                       @Query( "data[licence][]" ) String venueId,
                                                       @Query( "data[licence][]" ) String organizationId,
                                                       @Query( "data[id]" ) int id,
                                                       @Query( "data[params][0][IDIstorijaKurs]") int empty,
                                                       @Field("timestamp") long time,
                                                       @FieldMap HashMap<String, Integer> requestHashMap);


    /**
     * Parameterless call whose payload is an ArrayList of RemainingObligation.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<RemainingObligation>>> remainingObligations(@Query( "data[method]" ) String methodName,
                                                       @Query( "data[licence][]" ) String venueId,
                                                       @Query( "data[licence][]" ) String organizationId,
                                                       @Query( "data[id]" ) int id);

    /**
     * Parameterless call whose payload is a single String.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<String>> materialLinks(@Query( "data[method]" ) String methodName,
                                                   @Query( "data[licence][]" ) String venueId,
                                                   @Query( "data[licence][]" ) String organizationId,
                                                   @Query( "data[id]" ) int id);

    /**
     * Parameterless call whose payload is parsed as a Boolean.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<Boolean>> isMaterialLinksActive(@Query( "data[method]" ) String methodName,
                                                   @Query( "data[licence][]" ) String venueId,
                                                   @Query( "data[licence][]" ) String organizationId,
                                                   @Query( "data[id]" ) int id);

    /**
     * The int is appended as one data[params][] element; the result is parsed into RemoteFile.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<RemoteFile>> linkForRepositoryFile(@Query( "data[method]" ) String methodName,
                                               @Query( "data[licence][]" ) String venueId,
                                               @Query( "data[licence][]" ) String organizationId,
                                               @Query( "data[id]" ) int id,
                                               @Query( "data[params][]" ) int param);

    /**
     * Parameterless; grades come wrapped in GradesInfoCollectionWrapper.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<GradesInfoCollectionWrapper>> getGrades(@Query( "data[method]" ) String methodName,
                                                 @Query( "data[licence][]" ) String venueId,
                                                 @Query( "data[licence][]" ) String organizationId,
                                                 @Query( "data[id]" ) int id);

    /**
     * Parameterless; statistics come wrapped in GradesStatisticsWrapper.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<GradesStatisticsWrapper>> getGradesStatistics(@Query( "data[method]" ) String methodName,
                                                                @Query( "data[licence][]" ) String venueId,
                                                                @Query( "data[licence][]" ) String organizationId,
                                                                @Query( "data[id]" ) int id);

    /**
     * Appends the course id as one data[params][] element.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<CourseCertification>> getCourseCertification(@Query( "data[method]" ) String methodName,
                                                       @Query( "data[licence][]" ) String venueId,
                                                       @Query( "data[licence][]" ) String organizationId,
                                                       @Query( "data[id]" ) int id,
                                                       @Query( "data[params][]" ) int param);

    /**
     * Parameterless; the payload is parsed into ProgramCertification.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ProgramCertification>> getProgramCertification(@Query( "data[method]" ) String methodName,
                                                                     @Query( "data[licence][]" ) String venueId,
                                                                     @Query( "data[licence][]" ) String organizationId,
                                                                     @Query( "data[id]" ) int id);

    /**
     * Parameterless; the payload is SchoolAttendanceWrapper, a different type from the Attendance
     * that attendance parses.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<SchoolAttendanceWrapper>> getSchoolAttendance(@Query( "data[method]" ) String methodName,
                                                                       @Query( "data[licence][]" ) String venueId,
                                                                       @Query( "data[licence][]" ) String organizationId,
                                                                       @Query( "data[id]" ) int id);
    /**
     * Parameterless; the payload is parsed into AttendanceBa.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<AttendanceBa>> attendanceBa(@Query( "data[method]" ) String methodName,
                                                    @Query( "data[licence][]" ) String venueId,
                                                    @Query( "data[licence][]" ) String organizationId,
                                                    @Query( "data[id]" ) int id);

    /**
     * Course id, language code and address go as form fields. The address is free text and is
     * URL-encoded in the body.
     */
    @FormUrlEncoded
    @POST( "RPCHandler.php" )
    Call<ApiResult<CourseCertResponse>> requestCertificateForCourse(@Query( "data[method]" ) String methodName,
                                                                 @Query( "data[licence][]" ) String venueId,
                                                                 @Query( "data[licence][]" ) String organizationId,
                                                                 @Query( "data[id]" ) int id,
                                                                 @Field( "IDIstorijaKurs" ) int idIstKursa,
                                                                 @Field( "lang" ) int lang,
                                                                 @Field( "address" ) String address);

    /**
     * Unlike requestCertificateForCourse, this is a GET whose only param is lang, keyed directly
     * under data[params].
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ProgramCertResponse>> requestCertificateForProgram(@Query( "data[method]" ) String methodName,
                                                                         @Query( "data[licence][]" ) String venueId,
                                                                         @Query( "data[licence][]" ) String organizationId,
                                                                         @Query( "data[id]" ) int id,
                                                                         @Query( "data[params][lang]" ) int lang);

    /**
     * Parameterless; the payload is parsed into OptionalSelection.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<OptionalSelection>> pelleBexForSelection(@Query( "data[method]" ) String methodName,
                                                                   @Query( "data[licence][]" ) String venueId,
                                                                   @Query( "data[licence][]" ) String organizationId,
                                                                   @Query( "data[id]" ) int id);

    /**
     * The ids string is sent as a single empty-bracket element, so the caller must put all ids
     * into that one string.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<OptionalSelection>> savePelleBex(@Query( "data[method]" ) String methodName,
                                                           @Query( "data[licence][]" ) String venueId,
                                                           @Query( "data[licence][]" ) String organizationId,
                                                           @Query( "data[id]" ) int id,
                                                           @Query( "data[params][][ids]" ) String ids);

    /**
     * Sends the course id in slot 0 under IDKurs, the same key updateNote uses.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<Faq>>> faq(@Query( "data[method]" ) String methodName,
                                  @Query( "data[licence][]" ) String venueId,
                                  @Query( "data[licence][]" ) String organizationId,
                                  @Query( "data[id]" ) int id,
                                  @Query( "data[params][0][IDKurs]" ) int idIstorijaKurs);

    /**
     * Parameterless call whose payload is an ArrayList of FaqCourse.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<ArrayList<FaqCourse>>> faqCourses(@Query( "data[method]" ) String methodName,
                                             @Query( "data[licence][]" ) String venueId,
                                             @Query( "data[licence][]" ) String organizationId,
                                             @Query( "data[id]" ) int id);

    /**
     * Sends nothing in the query string. All six values, including routing, come as caller-built
     * multipart parts written in parameter order.
     */
    @Multipart
    @POST( "RPCHandler.php" )
    Call<ApiResult<ProfilePhoto>> uploadProfilePhoto(@Part MultipartBody.Part part,
                                                          @Part MultipartBody.Part organizationId,
                                                          @Part MultipartBody.Part venueId,
                                                          @Part MultipartBody.Part id,
                                                          @Part MultipartBody.Part token,
                                                          @Part MultipartBody.Part photo);

    /**
     * Routing stays in the query string, and each Part in the list becomes one body part in list
     * order. An empty list leaves the multipart body with no parts, which OkHttp's MultipartBody
     * builder rejects by throwing.
     */
    @Multipart
    @POST( "RPCHandler.php" )
    Call<ApiResult<List<MediaItem>>> uploadMessageFiles(@Query( "data[method]" ) String methodName,
                                                 @Query( "data[licence][]" ) String venueId,
                                                 @Query( "data[licence][]" ) String organizationId,
                                                 @Query( "data[id]" ) int id,
                                                 @Part List<MultipartBody.Part> files);

    /**
     * The task text travels in the query string, so its size is bounded by URL limits. The licence
     * arguments are declared organizationId first, as in removeUpload.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<Assignment>> assignmentSaveTask(@Query( "data[method]" ) String methodName,
                             @Query( "data[licence][]" ) String organizationId,
                             @Query( "data[licence][]" ) String venueId,
                             @Query( "data[id]" ) int id,
                             @Query( "data[params][0][txtContent]") String txtContent,
                             @Query( "data[params][0][IDIstorijaAssignment]") int idIstAssig);

    /**
     * Same keys and argument order as assignmentSaveTask; only the Java method and the remote
     * method name the caller passes differ.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<Assignment>> assignmentSendTask(@Query( "data[method]" ) String methodName,
                                      @Query( "data[licence][]" ) String organizationId,
                                      @Query( "data[licence][]" ) String venueId,
                                      @Query( "data[id]" ) int id,
                                      @Query( "data[params][0][txtContent]") String txtContent,
                                      @Query( "data[params][0][IDIstorijaAssignment]") int idIstAssig);

    /**
     * All values, including routing, are caller-built parts written in parameter order, with the
     * file first.
     */
    @Multipart
    @POST( "RPCHandler.php" )
    Call<ApiResult<FileUploadResponse>> assignmentUploadFile(@Part MultipartBody.Part file,
                                                                  @Part MultipartBody.Part id,
                                                                  @Part MultipartBody.Part venueId,
                                                                  @Part MultipartBody.Part regoName,
                                                                  @Part MultipartBody.Part userId,
                                                                  @Part MultipartBody.Part violenceId
                                                                  );

    /**
     * Like assignmentUploadFile: six caller-built parts with the file first, and no query string.
     */
    @Multipart
    @POST( "RPCHandler.php" )
    Call<ApiResult<FileUploadResponse>> taskUploadFile(@Part MultipartBody.Part file,
                                                             @Part MultipartBody.Part organizationId,
                                                             @Part MultipartBody.Part venueId,
                                                             @Part MultipartBody.Part id,
                                                             @Part MultipartBody.Part idUser,
                                                             @Part MultipartBody.Part idTask
                                                             );

    @GET( "https://v2.online-service.example/{tag}/services/materijaliSaPredavanja/getFile/{name}" )
    @Streaming
    Call<ResponseBody> materialFile(@Header("Referer") String referer,
                                    @Path("tag") String tag,
                                    @Path("name") String name);

    /**
     * Sends the assignment id in slot 0 and returns the raw body.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> assignmentDataTask(@Query( "data[method]" ) String methodName,
                                       @Query( "data[licence][]" ) String venueId,
                                       @Query( "data[licence][]" ) String organizationId,
                                       @Query( "data[id]" ) int id,
                                       @Query( "data[params][0][IDIstorijaAssignment]" ) int idIstAssig);


    /**
     * Same slot-0 key as assignmentDataTask, but the result is typed as JSONObject under
     * ApiResult.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResult<JSONObject>> assignmentDeleteFile(@Query( "data[method]" ) String methodName,
                                                          @Query( "data[licence][]" ) String venueId,
                                                          @Query( "data[licence][]" ) String organizationId,
                                                          @Query( "data[id]" ) int id,
                                                          @Query( "data[params][0][IDIstorijaAssignment]" ) int idIstAssig);

    /**
     * token, os and app are keyed by name directly under data[params], and a null value drops its
     * key.
     */
    @GET( "RPCHandler.php" )
    Call<ResponseBody> sendTokenWithoutLogin(@Query( "data[method]" ) String methodName,
                                            @Query( "data[licence][]" ) String venueId,
                                            @Query( "data[licence][]" ) String organizationId,
                                            @Query( "data[id]" ) int id,
                                            @Query( "data[params][token]" ) String token,
                                            @Query( "data[params][os]" ) String os,
                                            @Query( "data[params][app]" ) String app);

    /**
     * Year, month and day go as separate ints in slot 0. The result is a ResultHolder with no
     * generic payload type.
     */
    @GET( "RPCHandler.php" )
    Call<ResultHolder> timetable(@Query( "data[method]" ) String methodName,
                                @Query( "data[licence][]" ) String venueId,
                                @Query( "data[licence][]" ) String organizationId,
                                @Query( "data[id]" ) int id,
                                @Query( "data[params][0][godina]") int year,
                                @Query( "data[params][0][mesec]") int month,
                                @Query( "data[params][0][dan]") int day);

    /**
     * Sends the lecturer and location UIDs in slot 0, and a null one drops its key.
     */
    @GET( "RPCHandler.php" )
    Call<ResultHolder> timetableImages(@Query( "data[method]" ) String methodName,
                                 @Query( "data[licence][]" ) String venueId,
                                 @Query( "data[licence][]" ) String organizationId,
                                 @Query( "data[id]" ) int id,
                                 @Query( "data[params][0][uidPredavaca]") String uidPredavaca,
                                 @Query( "data[params][0][uidLokacije]") String uidLokacije);

    /**
     * Sends the transaction id as a String in slot 0 under inid; the reply uses the ApiResponse
     * envelope.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<TransactionInfoData>> transactionInfo(
            @Query("data[method]") String methodName,
            @Query("data[licence][]") String venueId,
            @Query("data[licence][]") String organizationId,
            @Query("data[id]") int id,
            @Query("data[params][0][inid]") String transactionId
    );

    /**
     * Sends the day count as an int in slot 0, exactly as given, with no range check on the
     * client.
     */
    @GET( "RPCHandler.php" )
    Call<ApiResponse<Transactions>> transactions(
            @Query("data[method]") String methodName,
            @Query("data[licence][]") String venueId,
            @Query("data[licence][]") String organizationId,
            @Query("data[id]") int id,
            @Query("data[params][0][numberofDays]") int numberof
    );

    // Base URL of the RPC service, without the handler file name.
    String serviceBaseUrl = "https://www2.portal-edu.example/eduapp/service/RPCHandler.php".substring(0, 47);
}
