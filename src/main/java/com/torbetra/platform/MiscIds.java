/*
 * Declares an empty final holder class with no fields or methods.
 */
package com.torbetra.platform;

public final class MiscIds {
}
