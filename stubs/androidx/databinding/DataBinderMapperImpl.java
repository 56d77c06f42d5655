/*
 * Stands in for the mapper the data-binding compiler writes into the app (not served with the
 * runtime): the mapper DataBindingUtil asks. The modules of this source tree that have a
 * DataBinderMapperImpl are listed by package, each with the mappers it depends on; a module whose
 * mapper is not in the build (see pom.xml's excludes) is skipped, so its layouts do not bind.
 */
package androidx.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {

    private static final String[] MODULES = {
            "com.garmedex.frame.app",
            "com.huawei.hms.videoeditor.mymv",
            "com.dranemex.permissionsdk",
            "com.dranemex.module.erase",
            "com.dranemex.module.picrestore",
            "com.qq.e",
            "com.bytedance.sdk",
    };

    DataBinderMapperImpl() {
        for (String module : MODULES) {
            try {
                // The generated mapper constructs each module mapper directly. Here each one is
                // looked up by name, and a mapper whose constructor throws is skipped as well.
                addMapper((DataBinderMapper) Class.forName(module + ".DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException notInBuild) {
                // this module's mapper does not compile yet
            }
        }
    }
}
