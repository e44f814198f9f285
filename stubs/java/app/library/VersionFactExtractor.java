// Stand-in for Firebase's version extractor lambdas (FirebaseCommonRegistrar internal): fact names the fact (2 target SDK, 3 min SDK, 4 device kind, else installer).
package app.library;

public final class VersionFactExtractor implements VersionExtractor {
    public final int fact;

    public VersionFactExtractor(int fact) {
        this.fact = fact;
    }
}
