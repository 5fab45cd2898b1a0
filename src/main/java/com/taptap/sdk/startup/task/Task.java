/*
 * Describes one start-up task for the initializer: its name, the InitializeTask class to
 * instantiate and the class names of the tasks it waits for.
 */
package com.taptap.sdk.startup.task;

import java.util.Collections;
import java.util.Set;

/**
 * One start-up task as a module's task factory declares it: the class to run and the tasks, by
 * class name, that must run before it. The factories call the full constructor, whose mask marks
 * the optional arguments left to their defaults; every task runs in order on the start's thread.
 */
public class Task {
    private final String name;
    private final Class<? extends InitializeTask> taskClass;
    private final Set<String> dependsOn;

    public Task(String name, Class<? extends InitializeTask> taskClass, boolean async, int priority,
                Set<String> dependsOn, Set<String> processes, String threadName, int mask, Object marker) {
        this.name = name;
        this.taskClass = taskClass;
        // A null set becomes the shared empty set, so getDependsOn never returns null. A set that
        // is given is stored as it is, not copied.
        this.dependsOn = dependsOn == null ? Collections.<String>emptySet() : dependsOn;
    }

    public String getName() {
        return name;
    }

    public Class<? extends InitializeTask> getTaskClass() {
        return taskClass;
    }

    public Set<String> getDependsOn() {
        return dependsOn;
    }
}
