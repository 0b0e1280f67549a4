/*
 * Generic contract to add, remove or bulk-add items, read an item's long id, and release.
 */
package h.s.a.a.m1.net.callback;

import java.util.ArrayList;

/**
 * 批量管理
 */
public interface BatchListener<T> extends Releasable {
    public void add(T t);

    public void remove(T t);

    public void addAll(ArrayList<T> list);

    public long getId(T t);
}
