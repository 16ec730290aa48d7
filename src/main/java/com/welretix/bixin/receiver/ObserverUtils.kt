/*
 * Keeps observer lists and notifies them. notifyObservers sends one value to every observer in a
 * list, and registerObservers adds an observer to, or removes it from, a list the caller owns.
 */
package com.welretix.bixin.receiver

class ObserverUtils {
    companion object {
        /**
         * 通知观察者
         * @param observers 观察者集合
         * @param result 信息
         * **/
        fun <T> notifyObservers(observers: List<Observer<T>>?, result: T?) {
            if (observers.isNullOrEmpty()) {
                return
            }
            // The loop runs over a snapshot of the list. An observer can then register or
            // unregister itself inside onEvent without changing the list being iterated, and
            // observers added during the pass are not called until the next notify.
            val copy: MutableList<Observer<T>> = ArrayList(observers.size)
            copy.addAll(observers)
            for (observer in copy) {
                observer.onEvent(result)
            }
        }

        /**
         * 注册观察者
         * @param observers  观察者集合
         * @param observer  观察者
         * @param register  加入或移除,true为增加,false为移除
         * **/
        fun <T> registerObservers(
            observers: MutableList<Observer<T>>?,
            observer: Observer<T>,
            register: Boolean
        ) {
            if (observers == null) {
                return
            }
            if (register) {
                // No duplicate check is made, so registering the same observer twice makes it
                // receive each event twice.
                observers.add(observer)
            } else {
                // This removes only the first matching entry.
                observers.remove(observer)
            }
        }
    }
}
