// Stand-in for Android's log.h: logs to stderr.
#include <stdio.h>
#define __android_log_print(prio, tag, ...) fprintf(stderr, __VA_ARGS__)
