/*
 * Decides whether a script value passes a check made of two optional parts: a class rule comparing
 * a Java type with the value, and a named script function looked up in the runtime context.
 * evaluate applies the rule first and only then calls the function, with the value placed before
 * the caller's arguments. The Builder fills one TypeMatcher and hands that same instance back from
 * build. Its three class methods all write one rule field, so only the last one called takes
 * effect.
 */
package com.ironsource.adqualitysdk.sdk.adapters;

import java.util.ArrayList;
import java.util.List;

public final class TypeMatcher {

  private ClassMatcher rule;
  private String functionName;

  /**
   * Fails only if the rule rejects the value or the function returns false; with no rule and no
   * function name, or a name the runtime context can't find, the result is true.
   */
  public final boolean evaluate(Value value, Environment environment, RuntimeContext runtimeContext, List<Object> args) {
    ClassMatcher classMatcher = rule;
    if (classMatcher != null && !classMatcher.matches(value)) {
      return false;
    }
    String str = functionName;
    if (str == null) {
      return true;
    }
    ScriptFunction function = runtimeContext.getFunction(str);
    if (function != null) {
      // The checked value is passed to the function as its first argument.
      List callArgs = new ArrayList<>(args);
      callArgs.add(0, value);
      return function.call(environment, runtimeContext, callArgs).asBoolean();
    }
    return true;
  }

  public static final class Builder {

    /**
     * Every builder call mutates this one instance, and build returns it without copying.
     */
    private TypeMatcher result = new TypeMatcher();

    public final Builder assignableFrom(Class cls) {
      result.rule = new AssignableMatcher(cls);
      return this;
    }

    public final Builder exactType(Class cls) {
      result.rule = new ExactTypeMatcher(cls);
      return this;
    }

    public final Builder functionName(String str) {
      result.functionName = str;
      return this;
    }

    public final TypeMatcher build() {
      return result;
    }

    public final Builder instanceOf(Class cls) {
      result.rule = new InstanceOfMatcher(cls);
      return this;
    }
  }

  static final class InstanceOfMatcher extends ClassMatcher {

    InstanceOfMatcher(Class type) {
      super(type);
    }

    @Override
    final boolean matches(Value value) {
      // Checks the runtime object, while the other two matchers check the declared type of the
      // value's field: a field declared as Object holding a String passes
      // InstanceOfMatcher(String) but fails ExactTypeMatcher(String).
      return getType().isInstance(value.getValue());
    }
  }

  static final class ExactTypeMatcher extends ClassMatcher {

    ExactTypeMatcher(Class type) {
      super(type);
    }

    @Override
    public final boolean matches(Value value) {
      return getType().equals(value.getField().getType());
    }
  }

  static final class AssignableMatcher extends ClassMatcher {

    AssignableMatcher(Class type) {
      super(type);
    }

    @Override
    public final boolean matches(Value value) {
      // The matcher's type must be the same as, or a supertype of, the field's declared type, so
      // AssignableMatcher(Object) accepts a String field but AssignableMatcher(String) rejects an
      // Object field.
      return getType().isAssignableFrom(value.getField().getType());
    }
  }

  abstract static class ClassMatcher {

    private Class type;

    ClassMatcher(Class type) {
      this.type = type;
    }

    final Class getType() {
      return type;
    }

    abstract boolean matches(Value value);
  }
}
