package com.talvarex.banana01.views.landing

/** Marks preview-only code; JaCoCo leaves out of its report what carries an annotation named *Generated*. */
@Retention(AnnotationRetention.BINARY)
annotation class ExcludeFromJacocoGeneratedReport
