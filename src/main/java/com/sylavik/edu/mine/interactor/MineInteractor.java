/*
 * Builds request beans for a set of server calls, sends each through OkHttpHelper's observable and
 * reports the outcome to an OnMineInteractorListener. Every method copies its String arguments
 * into a request, runs the HTTP work on an RxJava io thread and delivers results on the Android
 * main thread. The listener sees onBegin when the chain is subscribed, then onSuccess with the
 * parsed response or onFail, then onEnd once RxJava unsubscribes. Failures never reach the
 * listener as exceptions: the Throwable is dropped and onFail gets a freshly constructed response
 * of that call's type. The photo upload first compresses the file with Tiny and starts the request
 * from the compression callback.
 */
package com.sylavik.edu.mine.interactor;

import android.content.Context;

import com.sylavik.edu.UjoyApplication;
import com.sylavik.edu.common.bean.IInteractorListener;
import com.sylavik.edu.common.bean.certifier.CertiferRequest;
import com.sylavik.edu.common.bean.certifier.CertiferResponse;
import com.sylavik.edu.common.bean.login.UploaderResponse;
import com.sylavik.edu.common.bean.mine.AccountDetailRequest;
import com.sylavik.edu.common.bean.mine.AccountDetailResponse;
import com.sylavik.edu.common.bean.mine.AddressAddRequest;
import com.sylavik.edu.common.bean.mine.AddressAddResponse;
import com.sylavik.edu.common.bean.mine.AddressDelRequest;
import com.sylavik.edu.common.bean.mine.AddressDelResponse;
import com.sylavik.edu.common.bean.mine.AddressManagerRequest;
import com.sylavik.edu.common.bean.mine.AddressManagerResponse;
import com.sylavik.edu.common.bean.mine.FeedHelpHotQuestionRequest;
import com.sylavik.edu.common.bean.mine.FeedHelpHotQuestionResponse;
import com.sylavik.edu.common.bean.mine.FeedHelpQuestionDetailRequest;
import com.sylavik.edu.common.bean.mine.FeedHelpQuestionDetailResponse;
import com.sylavik.edu.common.bean.mine.FeedRequest;
import com.sylavik.edu.common.bean.mine.FeedResponse;
import com.sylavik.edu.common.bean.mine.ModifyPhoneRequest;
import com.sylavik.edu.common.bean.mine.ModifyPhoneResponse;
import com.sylavik.edu.common.bean.mine.ParentInfoRequest;
import com.sylavik.edu.common.bean.mine.ParentInfoResponse;
import com.sylavik.edu.common.bean.mine.StationApplyBudleRequest;
import com.sylavik.edu.common.bean.mine.StationApplyBundleResponse;
import com.sylavik.edu.common.bean.mine.StationApplyRequest;
import com.sylavik.edu.common.bean.mine.StationApplyResponse;
import com.sylavik.edu.common.bean.mine.StudentInfoAddRequest;
import com.sylavik.edu.common.bean.mine.StudentInfoAddResponse;
import com.sylavik.edu.common.bean.mine.StudentInfoDelRequest;
import com.sylavik.edu.common.bean.mine.StudentInfoDelResponse;
import com.sylavik.edu.common.bean.mine.StudentInfoRequest;
import com.sylavik.edu.common.bean.mine.StudentInfoResponse;
import com.sylavik.edu.common.bean.mine.SystemSaveTagRequest;
import com.sylavik.edu.common.bean.mine.SystemSaveTagResponse;
import com.sylavik.edu.common.bean.mine.SystemTagRequest;
import com.sylavik.edu.common.bean.mine.SystemTagResponse;
import com.sylavik.edu.common.bean.mine.UpdateAvatarRequest;
import com.sylavik.edu.common.bean.mine.UpdateAvatarResponse;
import com.sylavik.edu.common.bean.mine.VertifyPhoneCodeRequest;
import com.sylavik.edu.common.bean.mine.VertifyPhoneCodeResponse;
import com.sylavik.edu.common.http.OkHttpHelper;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Holds no fields, so every call builds its own request and subscription and calls may run at the
 * same time without sharing anything. The Subscription returned by each subscribe call is neither
 * kept nor returned, so a caller has no handle for cancelling a request after it starts.
 */
public class MineInteractor {
    /**
     * Adds nothing to IInteractorListener. It is the single callback type taken by every method
     * below, which call onBegin, onSuccess, onFail and onEnd on it. It must be non-null, because
     * each callback uses it without a check.
     */
    public interface OnMineInteractorListener extends IInteractorListener {

    }

    /**
     * Fetches one page of tags of the given type. cur_page and page_size are Strings sent exactly
     * as given, with no range or number check here. The parameter spelled taf_type fills the
     * request's tag_type and is also written onto the successful response.
     */
    public void requestSystemTag(final Context context, String client_user_uuid, String cur_page, String page_size,String taf_type, final OnMineInteractorListener listener) {
        SystemTagRequest request = new SystemTagRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setCur_page(cur_page);
        request.setPage_size(page_size);
        request.setTag_type(taf_type);
        // subscribeOn(io) keeps the network work off the calling thread, and observeOn(mainThread)
        // moves onNext and onError to the main thread, so the listener's result callbacks run
        // there. doOnSubscribe sits below subscribeOn, so it runs on the thread that calls
        // subscribe, at the moment the chain starts. The same chain is repeated in each method
        // below.
        OkHttpHelper.instance(context).createObservable(request, SystemTagResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs once, before any result can arrive, so it is always the first
                        // listener callback for a request that reaches this chain.
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        // With the Action1-based subscribe, RxJava unsubscribes after onCompleted
                        // or after onError. onEnd therefore runs once per request, after onSuccess
                        // or onFail, on the main thread.
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<SystemTagResponse>() {
                    @Override
                    public void call(SystemTagResponse response) {
                        // Writes the requested tag type onto the response before handing it over.
                        // A listener shared by several tag-type requests can then tell which type
                        // this page belongs to. The failure path below builds a bare response and
                        // does not set it.
                        response.setReq_type(taf_type);
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The Throwable is discarded. The listener only receives a new
                        // SystemTagResponse, so it cannot tell a network error from a parse error,
                        // and req_type is not set on this object.
                        listener.onFail(new SystemTagResponse());
                    }
                });
    }

    /**
     * Sends the chosen tags as one String, tagList. How the tags are joined into that String is
     * left to the caller, since it is passed through without splitting or checking. The success
     * response is passed on unchanged, and failure yields a new SystemSaveTagResponse.
     */
    public void SaveSystemTag(final Context context, String client_user_uuid, String tagList,final OnMineInteractorListener listener) {
        SystemSaveTagRequest request = new SystemSaveTagRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setTagList(tagList);
        // This chain is the same as in requestSystemTag: onBegin at subscribe, the result on the
        // main thread, then onEnd after the result.
        OkHttpHelper.instance(context).createObservable(request, SystemSaveTagResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<SystemSaveTagResponse>() {
                    @Override
                    public void call(SystemSaveTagResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        listener.onFail(new SystemSaveTagResponse());
                    }
                });
    }

    /**
     * Loads the students for parent_uuid on behalf of client_user_uuid. Both ids are sent as
     * given, and an empty or null id is not caught here.
     */
    public void requestStudentInfo(final Context context, String client_user_uuid, String parent_uuid, final OnMineInteractorListener listener) {
        StudentInfoRequest request = new StudentInfoRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setParent_uuid(parent_uuid);
        OkHttpHelper.instance(context).createObservable(request, StudentInfoResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<StudentInfoResponse>() {
                    @Override
                    public void call(StudentInfoResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any error, the listener gets an empty StudentInfoResponse, so code
                        // reading a list from it must allow for missing data.
                        listener.onFail(new StudentInfoResponse());
                    }
                });
    }

    /**
     * Takes eleven String values before the listener. Swapped arguments compile without complaint,
     * so callers must keep this exact order: student_uuid comes before affix_uuid in the parameter
     * list, and first_name comes before grade and school. Each value goes to the setter of the
     * same name. The order of the setter calls does not matter. birth, grade and sex are sent as
     * plain Strings with no format check.
     */
    public void addStudentInfo(final Context context, String client_user_uuid, String parent_uuid, String student_uuid,
                               String affix_uuid, String birth, String first_name, String grade, String school, String second_name, String sex,
                               final OnMineInteractorListener listener) {
        StudentInfoAddRequest  request = new StudentInfoAddRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setParent_uuid(parent_uuid);
        request.setAffix_uuid(affix_uuid);
        request.setStudent_uuid(student_uuid);
        request.setBirth(birth);
        request.setFirst_name(first_name);
        request.setGrade(grade);
        request.setSchool(school);
        request.setSecond_name(second_name);
        request.setSex(sex);
        // The request is subscribed straight away, so onBegin fires before this method returns.
        OkHttpHelper.instance(context).createObservable(request, StudentInfoAddResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<StudentInfoAddResponse>() {
                    @Override
                    public void call(StudentInfoAddResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new StudentInfoAddResponse and drops the error detail.
                        listener.onFail(new StudentInfoAddResponse());
                    }
                });

    }
    /**
     * Identifies the student only by student_uuid together with client_user_uuid. Unlike the
     * lookup and the add, no parent_uuid is sent.
     */
    public void delStudentInfo(final Context context, String client_user_uuid,String student_uuid,
                               final OnMineInteractorListener listener) {
        StudentInfoDelRequest  request = new StudentInfoDelRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setStudent_uuid(student_uuid);
        OkHttpHelper.instance(context).createObservable(request, StudentInfoDelResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<StudentInfoDelResponse>() {
                    @Override
                    public void call(StudentInfoDelResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new, empty StudentInfoDelResponse, and the Throwable is
                        // not forwarded.
                        listener.onFail(new StudentInfoDelResponse());
                    }
                });

    }

    /**
     * Works in two asynchronous stages: Tiny compresses the given file, then the compressed
     * output, not the original file, is uploaded. fileType, affix_tp and store_tp are forwarded
     * untouched to createUpLoaderObservable. The method returns before compression ends, and every
     * listener callback comes later from the compression callback.
     */
    public void upLoaderPhoto(final Context context, final String client_user_uuid, final String fileType,File file, final String affix_tp,
                        final String store_tp, final OnMineInteractorListener listener) {
        // No size or quality is set on these options, so Tiny's own defaults decide how far the
        // image is compressed.
        Tiny.FileCompressOptions  options = new Tiny.FileCompressOptions();
        // The source file is handed to Tiny as is. Whether it exists or can be read is only found
        // out through isSuccess in the callback.
        Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                // On a compression failure, onFail gets an empty UploaderResponse, the Throwable t
                // is ignored, and the method returns. onBegin and onEnd are never called on this
                // path. A listener that pairs them must not expect onEnd after every onFail.
                if (!isSuccess) {
                    listener.onFail(new UploaderResponse());
                    return;
                }
                // The helper is obtained from the application instance rather than the caller's
                // context, while the third argument still comes from the caller's class name.
                // Because the upload is subscribed inside Tiny's callback, onBegin fires only
                // after compression succeeds, on whatever thread Tiny delivers the callback.
                OkHttpHelper.instance(UjoyApplication.getInstance()).createUpLoaderObservable(client_user_uuid,fileType,new File(outfile),affix_tp,store_tp, UploaderResponse.class, context.getClass().getSimpleName())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                listener.onBegin();
                            }
                        })
                        .doOnUnsubscribe(new Action0() {
                            @Override
                            public void call() {
                                listener.onEnd();
                            }
                        })
                        .subscribe(new Action1<UploaderResponse>() {
                            @Override
                            public void call(UploaderResponse response) {
                                // The upload response is passed on as is. Any file or affix id it
                                // carries must be read by the listener for later requests.
                                listener.onSuccess(response);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Upload errors, unlike compression errors, are followed by onEnd,
                                // because they go through the normal unsubscribe path.
                                listener.onFail(new UploaderResponse());
                            }
                        });
            }
        });
    }

    /**
     * Fetches one page of account detail for the given user_type. Paging works as in
     * requestSystemTag, but nothing is written onto the response. A listener loading several pages
     * at once has to match responses to pages itself.
     */
    public void requestAccountDetail(final Context context, String client_user_uuid, String cur_page, String page_size,String user_type, final OnMineInteractorListener listener) {
        AccountDetailRequest request = new AccountDetailRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setCur_page(cur_page);
        request.setPage_size(page_size);
        request.setUser_type(user_type);
        OkHttpHelper.instance(context).createObservable(request, AccountDetailResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<AccountDetailResponse>() {
                    @Override
                    public void call(AccountDetailResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new AccountDetailResponse, so a page that fails arrives
                        // with no content rather than an error.
                        listener.onFail(new AccountDetailResponse());
                    }
                });
    }
    /**
     * Fetches a list of help questions chosen by question_tp and user_type. All three values are
     * sent exactly as passed.
     */
    public void requestFeedQuestion(final Context context, String client_user_uuid, String user_type, String question_tp, final OnMineInteractorListener listener) {
        FeedHelpHotQuestionRequest request = new FeedHelpHotQuestionRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setUser_type(user_type);
        request.setQuestion_tp(question_tp);
        OkHttpHelper.instance(context).createObservable(request, FeedHelpHotQuestionResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<FeedHelpHotQuestionResponse>() {
                    @Override
                    public void call(FeedHelpHotQuestionResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error is swallowed into an empty FeedHelpHotQuestionResponse.
                        listener.onFail(new FeedHelpHotQuestionResponse());
                    }
                });
    }

    /**
     * Fetches a single question by question_uuid. The response is forwarded without checking that
     * it matches the id asked for.
     */
    public void requestFeedQuestionDetail(final Context context, String client_user_uuid, String question_uuid, final OnMineInteractorListener listener) {
        FeedHelpQuestionDetailRequest request = new FeedHelpQuestionDetailRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setQuestion_uuid(question_uuid);
        OkHttpHelper.instance(context).createObservable(request, FeedHelpQuestionDetailResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<FeedHelpQuestionDetailResponse>() {
                    @Override
                    public void call(FeedHelpQuestionDetailResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new FeedHelpQuestionDetailResponse with no detail filled
                        // in.
                        listener.onFail(new FeedHelpQuestionDetailResponse());
                    }
                });
    }
    /**
     * Submits feedback with title, content, type and attachments. feedback_affixs is one String,
     * so any list of attachments must already be joined by the caller. This method adds no
     * separator.
     */
    public void requestFeed(final Context context, String client_user_uuid, String feedback_affixs, String feedback_content, String feedback_title, String feedback_tp, final OnMineInteractorListener listener) {
        FeedRequest request = new FeedRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setFeedback_affixs(feedback_affixs);
        request.setFeedback_content(feedback_content);
        request.setFeedback_title(feedback_title);
        request.setFeedback_tp(feedback_tp);
        OkHttpHelper.instance(context).createObservable(request, FeedResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<FeedResponse>() {
                    @Override
                    public void call(FeedResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed submission only shows up as an empty FeedResponse, so the
                        // caller cannot learn why it failed.
                        listener.onFail(new FeedResponse());
                    }
                });
    }

    /**
     * Sends adv_place, client_user_uuid and entrance in a StationApplyBudleRequest and expects a
     * StationApplyBundleResponse. The two class names are spelled differently and must be used
     * exactly as they stand.
     */
    public void requestStationBunder(final Context context, String adv_place, String client_user_uuid, String entrance, final OnMineInteractorListener listener) {
        StationApplyBudleRequest request = new StationApplyBudleRequest();
        request.setAdv_place(adv_place);
        request.setClient_user_uuid(client_user_uuid);
        request.setEntrance(entrance);
        OkHttpHelper.instance(context).createObservable(request, StationApplyBundleResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<StationApplyBundleResponse>() {
                    @Override
                    public void call(StationApplyBundleResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new StationApplyBundleResponse, and the Throwable is
                        // dropped.
                        listener.onFail(new StationApplyBundleResponse());
                    }
                });
    }

    /**
     * Takes nine String values before the listener, in this exact order. The three *_AffixUuids
     * values are each a single String, so ids for several files must be joined by the caller.
     * Because every argument is a String, a swapped pair still compiles and is only noticed by the
     * server.
     */
    public void sendStationApply(final Context context, String brand_name, String business_license_AffixUuids, String client_user_uuid, String connect_person, String ins_desc, String logo_AffixUuids, String name, String phone, String sale_ins_AffixUuids,final OnMineInteractorListener listener) {
        StationApplyRequest request = new StationApplyRequest();
        request.setBrand_name(brand_name);
        request.setBusiness_license_AffixUuids(business_license_AffixUuids);
        request.setClient_user_uuid(client_user_uuid);
        request.setConnect_person(connect_person);
        request.setIns_desc(ins_desc);
        request.setLogo_AffixUuids(logo_AffixUuids);
        request.setName(name);
        request.setPhone(phone);
        request.setSale_ins_AffixUuids(sale_ins_AffixUuids);
        // This is the same asynchronous chain: onBegin at subscribe, then onSuccess or onFail on
        // the main thread, then onEnd.
        OkHttpHelper.instance(context).createObservable(request, StationApplyResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<StationApplyResponse>() {
                    @Override
                    public void call(StationApplyResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new StationApplyResponse with no detail.
                        listener.onFail(new StationApplyResponse());
                    }
                });

    }

    /**
     * Sends the new avatar's affix_uuid together with net_name in one request. The parameter order
     * differs from most methods here: affix_uuid and net_name come before client_user_uuid, so
     * callers must not assume client_user_uuid comes first.
     */
    public void updateAvatar(final Context context, String affix_uuid, String net_name, String client_user_uuid,
                             String parent_uuid,final OnMineInteractorListener listener){
      UpdateAvatarRequest   request = new UpdateAvatarRequest();
        request.setAffix_uuid(affix_uuid);
        request.setNet_name(net_name);
        request.setClient_user_uuid(client_user_uuid);
        request.setParent_uuid(parent_uuid);
        OkHttpHelper.instance(context).createObservable(request, UpdateAvatarResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<UpdateAvatarResponse>() {
                    @Override
                    public void call(UpdateAvatarResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new UpdateAvatarResponse and drops the error.
                        listener.onFail(new UpdateAvatarResponse());
                    }
                });
    }
    /**
     * Looks up the record for parent_uuid on behalf of client_user_uuid, using the same two ids as
     * requestStudentInfo.
     */
    public void getParentInfo(final Context context, String client_user_uuid, String parent_uuid,final OnMineInteractorListener listener){
        ParentInfoRequest  request = new ParentInfoRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setParent_uuid(parent_uuid);
        OkHttpHelper.instance(context).createObservable(request, ParentInfoResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<ParentInfoResponse>() {
                    @Override
                    public void call(ParentInfoResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new ParentInfoResponse, so reading its fields must allow
                        // for missing values.
                        listener.onFail(new ParentInfoResponse());
                    }
                });

    }
    /**
     * The only call in this class that sends no client_user_uuid. It needs just phone, rand_type
     * and user_type, so it can run before any user id is known.
     */
    public void requestCertiferCode(final Context context, String phone, String rand_type,String user_type,final OnMineInteractorListener listener) {
        CertiferRequest request = new CertiferRequest();
        request.setPhone(phone);
        request.setRand_type(rand_type);
        request.setUser_type(user_type);
        OkHttpHelper.instance(context).createObservable(request, CertiferResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<CertiferResponse>() {
                    @Override
                    public void call(CertiferResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new CertiferResponse. The caller cannot tell whether the
                        // request failed in transport or in parsing.
                        listener.onFail(new CertiferResponse());
                    }
                });
    }
    /**
     * Sends old_phone, new_phone, rand and user_type in one request. The request variable here is
     * named input, unlike most methods. No value is checked locally, so whether old_phone and
     * new_phone are equal or empty is decided by the server.
     */
    public void modifyPhone(final Context context, String client_user_uuid, String new_phone, String old_phone,String rand,String user_type,final OnMineInteractorListener listener) {
        ModifyPhoneRequest input = new ModifyPhoneRequest();
        input.setClient_user_uuid(client_user_uuid);
        input.setNew_phone(new_phone);
        input.setOld_phone(old_phone);
        input.setRand(rand);
        input.setUser_type(user_type);
        OkHttpHelper.instance(context).createObservable(input, ModifyPhoneResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<ModifyPhoneResponse>() {
                    @Override
                    public void call(ModifyPhoneResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new ModifyPhoneResponse with nothing set.
                        listener.onFail(new ModifyPhoneResponse());
                    }
                });

    }
    /**
     * Unlike modifyPhone and requestCertiferCode, this method takes no user_type argument. It
     * always sends the fixed values below, whatever the caller passes.
     */
    public void vertifyPhoeCode(final Context context, String client_user_uuid, String phone, String rand,String service_type,final OnMineInteractorListener listener) {
        VertifyPhoneCodeRequest input = new VertifyPhoneCodeRequest();
        input.setClient_user_uuid(client_user_uuid);
        // rand is the entered code, not a phone number. phone carries the number itself.
        input.setRand(rand);
        input.setPhone(phone);
        // is_check_exist is always the literal "1" for every caller. Changing it means editing
        // this line.
        input.setIs_check_exist("1");
        input.setService_type(service_type);
        // user_type is always the literal "2". A caller needing any other user type cannot use
        // this method as it is.
        input.setUser_type("2");
        OkHttpHelper.instance(context).createObservable(input, VertifyPhoneCodeResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<VertifyPhoneCodeResponse>() {
                    @Override
                    public void call(VertifyPhoneCodeResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new VertifyPhoneCodeResponse and does not pass on the
                        // error.
                        listener.onFail(new VertifyPhoneCodeResponse());
                    }
                });
    }
    /**
     * Lists the addresses held under custom_uuid. The response is passed on unchanged.
     */
    public void requestAddress(final Context context, String client_user_uuid, String custom_uuid,final OnMineInteractorListener listener){
        AddressManagerRequest request = new AddressManagerRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setCustom_uuid(custom_uuid);
        OkHttpHelper.instance(context).createObservable(request, AddressManagerResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<AddressManagerResponse>() {
                    @Override
                    public void call(AddressManagerResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the listener gets an empty AddressManagerResponse, so an
                        // address list read from it must allow for missing data.
                        listener.onFail(new AddressManagerResponse());
                    }
                });
    }
    /**
     * Takes eight String values before the listener. is_default, latitude and longitude are
     * Strings too, so coordinates are sent exactly as the caller formatted them, with no number
     * parsing or range check. custom_addr_uuid is included alongside custom_uuid and copied as
     * given.
     */
    public void addAddress(final Context context, String address, String area_cd, String client_user_uuid,
                           String custom_uuid, String custom_addr_uuid, String is_default, String latitude, String longitude,final OnMineInteractorListener listener){
        AddressAddRequest request = new AddressAddRequest();
        request.setAddress(address);
        request.setArea_cd(area_cd);
        request.setClient_user_uuid(client_user_uuid);
        request.setCustom_uuid(custom_uuid);
        request.setCustom_addr_uuid(custom_addr_uuid);
        request.setIs_default(is_default);
        request.setLatitude(latitude);
        request.setLongitude(longitude);
        OkHttpHelper.instance(context).createObservable(request, AddressAddResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<AddressAddResponse>() {
                    @Override
                    public void call(AddressAddResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure gives a new AddressAddResponse, so the caller must treat a
                        // missing result as a failed save.
                        listener.onFail(new AddressAddResponse());
                    }
                });
    }
    /**
     * The camel-case parameter customAddrUuid is the value written to the request's
     * custom_addr_uuid. No custom_uuid is sent for a delete.
     */
    public void delAddress(final Context context, String client_user_uuid,String customAddrUuid, final OnMineInteractorListener listener){
        AddressDelRequest request = new AddressDelRequest();
        request.setClient_user_uuid(client_user_uuid);
        request.setCustom_addr_uuid(customAddrUuid);
        OkHttpHelper.instance(context).createObservable(request, AddressDelResponse.class, context.getClass().getSimpleName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onEnd();
                    }
                })
                .subscribe(new Action1<AddressDelResponse>() {
                    @Override
                    public void call(AddressDelResponse response) {
                        listener.onSuccess(response);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // As with every call in this class, the Throwable is dropped and onEnd
                        // still follows this onFail.
                        listener.onFail(new AddressDelResponse());
                    }
                });
    }




}
