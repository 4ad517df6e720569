/*
 * Sends the home screen's network requests. Each public method fills a request bean from its
 * string arguments and turns it into an observable through OkHttpHelper. The HTTP call runs on an
 * IO thread, and the outcome is delivered on the Android main thread. Every method reports to an
 * OnHomeInteractorListener in the same order: onBegin first, then onSuccess with the parsed
 * response or onFail, then onEnd. The class holds no fields, so calls share no state here and may
 * overlap. The Subscription returned by subscribe() is not stored, so each call runs to its end on
 * its own.
 */
package com.sylavik.edu.home.interactor;

import android.content.Context;

import com.sylavik.edu.common.bean.IInteractorListener;
import com.sylavik.edu.common.bean.home.HomeBundleRequest;
import com.sylavik.edu.common.bean.home.HomeBundleResponse;
import com.sylavik.edu.common.bean.home.HomeHotRequest;
import com.sylavik.edu.common.bean.home.HomeHotResponse;
import com.sylavik.edu.common.bean.home.HomeMenuRequest;
import com.sylavik.edu.common.bean.home.HomeMenuResponse;
import com.sylavik.edu.common.bean.home.HomeProductRequest;
import com.sylavik.edu.common.bean.home.HomeProductResponse;
import com.sylavik.edu.common.bean.home.HomeStructRequest;
import com.sylavik.edu.common.bean.home.HomeTipRequest;
import com.sylavik.edu.common.bean.home.HomeTipResponse;
import com.sylavik.edu.common.bean.home.NewsDetailRequest;
import com.sylavik.edu.common.bean.home.NewsDetailResponse;
import com.sylavik.edu.common.http.OkHttpHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeInteractor {

    /**
     * 首页轮播图
     */
    public void requestHomeBundle(Context context, String userUuid, String entrance, String position,
                                  final OnHomeInteractorListener listener) {

        // A new request bean is built on every call, so nothing from an earlier request carries
        // over.
        HomeBundleRequest request = new HomeBundleRequest();

        request.setClient_user_uuid(userUuid);
        request.setEntrance(entrance);
        request.setPosition(position);

        // subscribeOn(Schedulers.io()) moves the HTTP work off the calling thread.
        // observeOn(AndroidSchedulers.mainThread()) brings the response, and any error, back to
        // the main thread, so listener code may touch views. The doOn hooks come after observeOn,
        // so they see the chain as the final subscriber does.
        OkHttpHelper.instance(context).createObservable(request, HomeBundleResponse.class, context.getClass()
                .getSimpleName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the thread that calls this method, during subscribe() and before
                        // the IO work is scheduled, so a progress display can start here.
                        listener.onBegin();
                    }
                }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                // subscribe() with action callbacks wraps them in a SafeSubscriber, which
                // unsubscribes after completion or an error. So this runs after onSuccess or
                // onFail, on the main thread.
                listener.onEnd();
            }
        }).subscribe(new Action1<HomeBundleResponse>() {
            @Override
            public void call(HomeBundleResponse homeBundleResponse) {
                listener.onSuccess(homeBundleResponse);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The Throwable is dropped and the listener gets a new, empty HomeBundleResponse
                // instead. Failure is therefore signalled only by which callback runs and by that
                // object's default field values.
                listener.onFail(new HomeBundleResponse());
            }
        });
    }

    /**
     * 首页一级菜单
     */
    public void requestHomeMenu(Context context, String userUuid, String subject_tp_type, String subject_type,
                                final OnHomeInteractorListener listener) {

        // Same request shape as requestHomeBundle, but it carries the subject_tp_type and
        // subject_type values instead of entrance and position.
        HomeMenuRequest request = new HomeMenuRequest();


        request.setClient_user_uuid(userUuid);
        request.setSubject_tp_type(subject_tp_type);
        request.setSubject_type(subject_type);

        // Same thread hops and callback order as requestHomeBundle; only the request and response
        // classes differ.
        OkHttpHelper.instance(context).createObservable(request, HomeMenuResponse.class, context.getClass()
                .getSimpleName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                listener.onEnd();
            }
        }).subscribe(new Action1<HomeMenuResponse>() {
            @Override
            public void call(HomeMenuResponse homeMenuResponse) {
                listener.onSuccess(homeMenuResponse);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors again arrive as a fresh, empty HomeMenuResponse rather than as the
                // Throwable.
                listener.onFail(new HomeMenuResponse());
            }
        });
    }

    /**
     * 首页 小提示请求
     */
    public void requestHomeTips(Context context, String userUuid, String parent_uuid, String cur_page, String page_size,
                                final OnHomeInteractorListener listener) {

        // The paging values travel as strings. HomePresenter passes cur_page "1" and page_size
        // "5", and parent_uuid is null when no user is cached.
        HomeTipRequest request = new HomeTipRequest();

        request.setClient_user_uuid(userUuid);
        request.setParent_uuid(parent_uuid);
        request.setCur_page(cur_page);
        request.setPage_size(page_size);

        // Same io/main-thread pipeline; the caller's simple class name is again the third argument
        // to createObservable.
        OkHttpHelper.instance(context).createObservable(request, HomeTipResponse.class, context.getClass()
                .getSimpleName()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                listener.onEnd();
            }
        }).subscribe(new Action1<HomeTipResponse>() {
            @Override
            public void call(HomeTipResponse homeTipResponse) {
                listener.onSuccess(homeTipResponse);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An empty HomeTipResponse stands for any failure; the cause is not passed on.
                listener.onFail(new HomeTipResponse());
            }
        });
    }

    /**
     *  首页热点广告请求
     */
    public void requestHotBundles(Context context, String userUuid, String adv_place,
            String entrance,
            final OnHomeInteractorListener listener) {

        // adv_place is forwarded as given. HomePresenter sends the comma-joined "3,1" as one
        // string, so any splitting happens outside this class.
        HomeHotRequest request = new HomeHotRequest();

        request.setClient_user_uuid(userUuid);
        request.setAdv_place(adv_place);
        request.setEntrance(entrance);

        // Same pipeline as the other requests: work on Schedulers.io(), callbacks on the main
        // thread, and onEnd after the final callback.
        OkHttpHelper.instance(context).createObservable(request,
                HomeHotResponse.class, context.getClass()
                        .getSimpleName()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                listener.onEnd();
            }
        }).subscribe(new Action1<HomeHotResponse>() {
            @Override
            public void call(HomeHotResponse response) {
                listener.onSuccess(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error becomes an empty HomeHotResponse.
                listener.onFail(new HomeHotResponse());
            }
        });
    }

    /**
     * 根据热点标签获取课程列表
     */
    public void requestProduct(Context context, String userUuid, String course_st, String cur_page, String page_size,String latitude,String longitude,
                            final  OnHomeInteractorListener listener){

        // Latitude and longitude are strings. HomePresenter sends empty strings when it has no
        // location, and this method forwards them unchanged.
        HomeProductRequest request= new HomeProductRequest();

        request.setClient_user_uuid(userUuid);
        request.setCourse_st(course_st);
        request.setCur_page(cur_page);
        request.setPage_size(page_size);
        request.setLatitude(latitude);
        request.setLongitude(longitude);

        // The order onBegin, onSuccess or onFail, then onEnd holds here as in the other requests.
        OkHttpHelper.instance(context).createObservable(request,
                HomeProductResponse.class, context.getClass()
                        .getSimpleName()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                listener.onEnd();
            }
        }).subscribe(new Action1<HomeProductResponse>() {
            @Override
            public void call(HomeProductResponse response) {
                listener.onSuccess(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failures produce an empty HomeProductResponse, with the Throwable discarded.
                listener.onFail(new HomeProductResponse());
            }
        });


    }

    /**
     *  根据热点标签获取机构列表请求
     */
    public void requestStruct(Context context, String client_user_uuid, String cur_page, String page_size, String latitude, String longitude, final  OnHomeInteractorListener listener){

        // Carries no course_st value, unlike requestProduct; the other fields mirror it.
        HomeStructRequest request = new HomeStructRequest();

        request.setClient_user_uuid(client_user_uuid);
        request.setCur_page(cur_page);
        request.setPage_size(page_size);
        request.setLatitude(latitude);
        request.setLongitude(longitude);

        // The reply is parsed into HomeProductResponse, the class requestProduct also uses, so a
        // listener receives the same response type from both calls.
        OkHttpHelper.instance(context).createObservable(request,
                HomeProductResponse.class, context.getClass()
                        .getSimpleName()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                listener.onEnd();
            }
        }).subscribe(new Action1<HomeProductResponse>() {
            @Override
            public void call(HomeProductResponse response) {
                listener.onSuccess(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // An error yields an empty HomeProductResponse here too.
                listener.onFail(new HomeProductResponse());
            }
        });



    }


    /**
     * 首页资讯请求
     */
    public void requestNewsDetail(Context context, String client_user_uuid, String advert_pic_uuid, final  OnHomeInteractorListener listener){

        // Only two fields are sent, and the presenter passes an empty string, not null, as the
        // user uuid when signed out.
        NewsDetailRequest request = new NewsDetailRequest();

        request.setClient_user_uuid(client_user_uuid);
        request.setAdvert_pic_uuid(advert_pic_uuid);

        // Same io/main-thread pipeline and listener order as the other requests.
        OkHttpHelper.instance(context).createObservable(request,
                NewsDetailResponse.class, context.getClass()
                        .getSimpleName()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        listener.onBegin();
                    }
                }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                listener.onEnd();
            }
        }).subscribe(new Action1<NewsDetailResponse>() {
            @Override
            public void call(NewsDetailResponse response) {
                listener.onSuccess(response);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failure is reported as an empty NewsDetailResponse.
                listener.onFail(new NewsDetailResponse());
            }
        });


    }


    /**
     * Declares no methods of its own. The onBegin, onEnd, onSuccess and onFail callbacks the
     * presenter implements come from IInteractorListener.
     */
    public interface OnHomeInteractorListener extends IInteractorListener {

    }
}
