// Stand-in for Fragmentation's ExtraTransaction (library not served here; shortened name me.yokeyword.fragmentation.b):
// the extra-options transaction a fragment hands out; the app only passes it on.
package me.yokeyword.fragmentation;

public class ExtraTransaction {
    final SupportFragmentDelegate delegate;

    ExtraTransaction(SupportFragmentDelegate delegate) {
        this.delegate = delegate;
    }
}
