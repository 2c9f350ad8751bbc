// Stands in for the afinal library (net.tsz.afinal): its short-named class g, which MApplication
// constructs once at start and never uses. Nothing of its job shows in the callers, so it holds
// nothing and does nothing.
package net.tsz.afinal;

public class g {
}
