/*
 * Final class with no members, so it holds no data or behavior.
 */
package com.quavoro.deonline;

public final class ResourceStub {
}
