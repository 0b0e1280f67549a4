/*
 * Supplies only a title. The id and defaultInt constructor arguments are ignored, and a() and c()
 * both return 0.
 */
package app.scanner.params.model;

public class TitledItem implements h.f.a.d.a {
    public String title;

    public TitledItem(String title, int id, int defaultInt) {
        this.title = title;
    }

    @Override
    public String b() {
        return title;
    }

    @Override
    public int a() {
        return 0;
    }

    @Override
    public int c() {
        return 0;
    }
}
