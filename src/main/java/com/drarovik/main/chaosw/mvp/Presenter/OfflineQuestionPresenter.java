/*
 * Reads the stored papers from the local database on an io thread and delivers them to the main
 * thread. There, data is replaced and the view's adapter is refreshed. On failure, data is emptied
 * and refreshed too, so the list shows nothing rather than old papers.
 */
package com.drarovik.main.chaosw.mvp.Presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.db.PaperDaoHelper;
import com.drarovik.main.chaosw.mvp.model.PaperBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OfflineQuestionPresenter extends BasePresenter<BaseView> {

    public List<PaperBean> data;

    public OfflineQuestionPresenter(BaseView mvpView) {
        super(mvpView);
        data = new ArrayList<>();
    }

    public void requestQuestion() {

        // query the papers off the main thread, deliver them on the main thread
        Observable.create(new ObservableOnSubscribe<List<PaperBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PaperBean>> emitter) throws Exception {
                // If query throws, Observable.create routes the exception to onError. In RxJava 2
                // a null list passed to onNext is also turned into an error.
                emitter.onNext(PaperDaoHelper.getInstance().query());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new DisposableObserver<List<PaperBean>>() {
                    @Override
                    public void onNext(List<PaperBean> paperBeen) {

                        setPapers(paperBeen);
                    }

                    @Override
                    protected void onStart() {
                        super.onStart();
                    }

                    public void setPapers(List<PaperBean> paperBeen) {
                        // Replaces the whole list; the adapter refresh waits for onComplete, which
                        // follows this single item.
                        data.clear();
                        data.addAll(paperBeen);
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Clears any earlier papers, so the view stops showing them after a failed
                        // read.
                        data.clear();
                        mvpView.refreshAdapter();
                    }

                    @Override
                    public void onComplete() {

                        mvpView.refreshAdapter();
                    }
                });
    }
}
