/*
 * Finds methods by reflection using a MethodRequest, which is also a BaseValueResolver. Its start
 * and end values act as the required and forbidden modifier masks, its valid flag turns on
 * superclass search, and its current index limits the depth. Each search creates a new
 * MethodMatcher, so no skip count carries over between calls, and findMethod returns the first
 * collected match.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MethodFinder {
    public MethodFinder() {
    }

    /**
     * Возвращает методы класса и, при необходимости, его суперклассов до заданной глубины
     */
    private static List<Method> getAllMethods(Class<?> cls, boolean searchParents, int maxLevels) {
        // Starts with declared methods of any visibility plus public methods, which include
        // inherited public ones; a null class gives an empty list.
        Method[] methods = new Method[0];
        if (cls != null) {
            methods = ReflectionUtils.concat(
                    cls.getDeclaredMethods(),
                    cls.getMethods()
            );
            // Если методы суперклассов не нужны
            if (!searchParents) {
                return Arrays.asList(methods);
            }
            // Обход суперклассов до заданной глубины
            int currentLevel = 0;
            Class<?> superCls = cls.getSuperclass();
            // A negative maxLevels never equals currentLevel, so the walk goes all the way to
            // Object; maxLevels 0 adds no superclass.
            while (superCls != null && currentLevel != maxLevels) {
                methods = ReflectionUtils.concat(
                        ReflectionUtils.concat(methods, superCls.getDeclaredMethods()),
                        superCls.getMethods()
                );
                superCls = superCls.getSuperclass();
                currentLevel++;
            }
        }
        return Arrays.asList(methods);
    }

    /**
     * Собирает методы, подходящие под условия
     */
    private void collectMethods(Class<?> cls, MethodMatcher matcher, List<Method> methodList) {
        List<Method> methods;
        BaseValueResolver crs = matcher.getCriteria();
        if (crs != null && crs.isValid()) {
            // Методы класса и его суперклассов
            methods = getAllMethods(cls, crs.isValid(), crs.getCurrentIndex());
        } else {
            // Только объявленные методы класса
            methods = Arrays.asList(cls.getDeclaredMethods());
        }
        // List order is kept, so findMethod's result is the first accepted method in this order.
        for (Method m : methods) {
            // Добавляет метод, если он подходит под условия
            if (matcher.matches(m)) {
                methodList.add(m);
            }
        }
    }

    private void collectMatchingMethods(Class<?> cls, MethodRequest critera, List<Method> methodList) {
        // Creates a fresh matcher for each search, so the skip count always starts from getCount;
        // a null request throws in setCriteria.
        MethodMatcher matcher = new MethodMatcher();
        matcher.setCriteria(critera);
        collectMethods(cls, matcher, methodList);
    }

    public final Method findMethod(Class<?> cls, MethodRequest critera) {
        List<Method> methodList = new ArrayList<Method>();
        collectMatchingMethods(cls, critera, methodList);
        if (!methodList.isEmpty()) {
            // Возвращает первый найденый метод, если такой имеется
            return methodList.get(0);
        }
        return null;
    }

    public final List<Method> findMethods(Class<?> cls, MethodRequest critera) {
        List<Method> methodList = new ArrayList<Method>();
        collectMatchingMethods(cls, critera, methodList);
        return methodList;
    }

    final class MethodMatcher {
        private MethodRequest criteria;
        /**
         * Count of qualifying methods still to skip before matches starts returning true.
         */
        private int remaining;

        private MethodMatcher() {
        }

        public final MethodRequest getCriteria() {
            return this.criteria;
        }

        public final void setCriteria(MethodRequest request) {
            this.criteria = request;
            this.remaining = this.criteria.getCount();
        }

        /**
         * Проверяет метод на соответствие условиям
         */
        public final boolean matches(Method method) {
            if (this.criteria == null ||
                    (
                            // Метод должен иметь все обязательные модификаторы
                            (method.getModifiers() & this.criteria.getRequiredModifiers())
                            != this.criteria.getRequiredModifiers() ||
                                    // и ни одного запрещенного
                                    ((method.getModifiers() & this.criteria.getForbiddenModifiers())
                                            != 0) ||
                                    // Тип возвращаемого значения не должен входить в этот набор
                                    this.criteria.getIncludedClasses().contains(method.getReturnType())
                    )
            ) {
                return false;
            }
            // getIndex is the required parameter count, and -1 allows any count; for example, 1
            // keeps only one-parameter methods.
            Class[] paramTypes = method.getParameterTypes();
            // Проверка количества параметров, если оно задано
            if (this.criteria.getIndex() != -1 &&
                    this.criteria.getIndex() != paramTypes.length) {
                return false;
            }
            // Проверка типов параметров, если они заданы
            List<Class> params = this.criteria.getExcludedClasses();
            if (params != null) {
                if (params.size() != paramTypes.length) {
                    return false;
                }
                for (int i = 0; i < params.size(); i++) {
                    if (!params.get(i).equals(paramTypes[i])) {
                        return false;
                    }
                }
            }
            // Once a method qualifies, the first getCount qualifying methods are skipped and every
            // later one is accepted; with a count of 0, the first qualifying method already
            // matches.
            Class c = this.criteria.getTargetClass();
            if (c != null) {
                if (this.criteria.isEnabled()) {
                    // Точное совпадение типа возвращаемого значения
                    if (!method.getReturnType().equals(this.criteria.getTargetClass())) {
                        return false;
                    }
                    if (this.remaining != 0) {
                        this.remaining--;
                    } else {
                        // Совпадение
                        return true;
                    }
                } else if (!this.criteria.getTargetClass().isAssignableFrom(method.getReturnType())) {
                    return false;
                } else {
                    // Совпадение
                    if (this.remaining != 0) {
                        this.remaining--;
                    } else {
                        return true;
                    }
                }
            } else if (this.remaining != 0) {
                // Тип возвращаемого значения не задан
                this.remaining--;
            } else {
                return true;
            }
            return false;
        }
    }
}
