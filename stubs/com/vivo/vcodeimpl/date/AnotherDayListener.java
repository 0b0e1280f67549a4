// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodeimpl.date): told when the date changes.
package com.vivo.vcodeimpl.date;

public interface AnotherDayListener {
    void onAnotherDay(String today);
}
