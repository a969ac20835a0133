/*
 * Generic one-method callback that hands a result of type T to its caller.
 */
package com.prineza.quizgo;

public interface RankingCallback<T> {
    void callBack(T data);
}
