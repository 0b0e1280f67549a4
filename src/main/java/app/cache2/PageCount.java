/*
 * Pairs a fixed page pointer with a mutable reference count that starts at 1.
 */
package app.cache2;

/**
 * 页引用计数辅助类
 */
public final class PageCount {
    /**
     * 指针
     */
    public final long pagePtr;

    /**
     * 对于地址p的引用总数
     */
    public int count;

    /**
     * @param pagePtr 地址指针
     */
    public PageCount(long pagePtr) {
        this.pagePtr = pagePtr;
        this.count = 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PageCount)) {
            return false;
        }
        PageCount other = (PageCount)o;
        // Both fields decide equality and the hash, so changing count changes hashCode; change it
        // only while the object is not a key in a hash-based collection.
        return this.pagePtr == other.pagePtr && this.count == other.count;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.pagePtr) * 31 + Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return "PageCount(pagePtr=" + this.pagePtr + ", count=" + this.count + ')';
    }
}
