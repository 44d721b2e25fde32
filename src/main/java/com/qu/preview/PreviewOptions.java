/*
 * Declares PreviewOptions, an empty class without fields or methods.
 */
package com.qu.preview;

public class PreviewOptions {
}
