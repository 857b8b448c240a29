package com.drarovik.main.chaosw.net.transformer;

import com.drarovik.main.chaosw.mvp.model.HttpResult;
import com.drarovik.main.chaosw.net.RestException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Turns each HttpResult into its data: 200 with data gives the data, 200 without data fails with
 * code 101, any other code (501 among them) fails with that code and the server's message.
 */
public class ErrorTransformer<T> implements ObservableTransformer<HttpResult<T>, T> {

    public static <T> ErrorTransformer<T> getInstance() {
        return new ErrorTransformer<>();
    }

    @Override
    public ObservableSource<T> apply(Observable<HttpResult<T>> upstream) {
        return upstream.map(result -> {
            if (result.getCode() != HttpResult.RESULTCODE2) {
                throw new RestException(result.getCode(), result.getMsg());
            }
            if (result.getResult() == null) {
                throw new RestException(101, result.getMsg());
            }
            return result.getResult();
        });
    }
}
