/*
 * Room entity for one saved search: the query text in column search, a long time value in column
 * time, and an integer key in column _id. Room reads and writes rows through the no-arg
 * constructor and the setters.
 */
package com.dorrador.bigbang.ocr.file.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "search_history")
public class SearchHistory implements Serializable {


    /**
     * With autoGenerate, Room treats an id of 0 as unset and assigns a new key when the row is
     * inserted.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    @NonNull
    private int id;
    @ColumnInfo(name = "search")
    private String search;
    @ColumnInfo(name = "time")
    private long time;

    public SearchHistory() {
    }

    public int getId() {
        return id;
    }

    public String getSearch() {
        return search;
    }

    public long getTime() {
        return time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SearchHistory{" +
                "id=" + id +
                ", time=" + time +
                ", search='" + search + '\'' +
                '}';
    }
}
