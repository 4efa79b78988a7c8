/*
 * Base for one-way converters that turn a ModelClass value into a DataClass value.
 */
package app.convert;

public abstract class Converter<DataClass, ModelClass> {
    public abstract DataClass convert(ModelClass modelValue);
}
