/*
 * Replaces the action that RxJava 1 keeps in InternalObservableUtils.ERROR_NOT_IMPLEMENTED with
 * one that prints the stack trace. installErrorHandler must run before the subscriptions it is
 * meant to cover. runDemo throws a NullPointerException inside map and subscribes without an error
 * callback.
 */
package com.welreno.zj.android.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import rx.Observable;
import rx.functions.Action1;
import rx.internal.util.InternalObservableUtils;

/**
 * RxJava异常处理
 * 使用Lambda表达式的数据错误，这样不会有系统的默认处理，会抛出运行时异常，程序立马crash
 */

public class RxErrorHandler {
    // 异常处理
    public static void installErrorHandler() {
        try {
            Field field = InternalObservableUtils.class.getDeclaredField("ERROR_NOT_IMPLEMENTED");
            field.setAccessible(true);

            // remove final modifier
            Field modifiers = field.getClass().getDeclaredField("accessFlags");
            modifiers.setAccessible(true);
            modifiers.setInt(field, field.getModifiers() & ~Modifier.FINAL);

            field.set(null, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    new StringBuilder().append("捕获异常：").append(throwable.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runDemo() {
        //发送空指针异常
        Observable.just("123")
                .map((String s) -> throwNullPointer(s))
                .subscribe();
    }

    public static Integer throwNullPointer(String s) {
        // Throwing null raises a NullPointerException.
        throw null;
    }
}
