// Stand-in for Glide's DataUrlLoader (model internal): a loader that hands its work to the given source.
package loader;

public final class DelegatingLoader implements DataLoader {
    public final Object source;
    public final int kind;

    public DelegatingLoader(Object source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
