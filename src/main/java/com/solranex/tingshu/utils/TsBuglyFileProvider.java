/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.solranex.tingshu.utils;

import androidx.core.content.FileProvider;

public class TsBuglyFileProvider extends FileProvider {
}
