// Stand-in for Firebase's version extractor lambdas (FirebaseCommonRegistrar internal): a names the fact (2 target SDK, 3 min SDK, 4 device kind, else installer).
package com.applovin.exoplayer2.m;

import app.library.VersionExtractor;

public final class t_2 implements VersionExtractor {
    public final int a;

    public t_2(int a) {
        this.a = a;
    }
}
