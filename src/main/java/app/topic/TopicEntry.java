/*
 * Immutable pairing of an int index with a Topic, both fixed at construction.
 */
package app.topic;

import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic;

public final class TopicEntry {
    public final int index;
    public final Topic topic;

    public TopicEntry(int index, Topic topic) {
        this.index = index;
        this.topic = topic;
    }
}
