/*
 * Resolver that maps an object and a path string to a reflective Type.
 */
package com.huawei.hms.videoeditor.ui.common;

import java.lang.reflect.Type;

public interface TypeResolver extends ResolverBase {
    Type resolveType(Object object,String path);
}
