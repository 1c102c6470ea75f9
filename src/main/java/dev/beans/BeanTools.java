package dev.beans;

import dev.lang.NestedException;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

/**
 * Bean helpers.
 */
public class BeanTools
{
    /**
     * Copies the named bean properties from <code>source</code> to <code>target</code>
     * through their getters and setters.
     */
    public static void beanCopy(Object source, Object target, String[] properties)
    {
        try
        {
            PropertyDescriptor[] from = Introspector.getBeanInfo(source.getClass()).getPropertyDescriptors();
            PropertyDescriptor[] to = Introspector.getBeanInfo(target.getClass()).getPropertyDescriptors();
            for (int i = 0; i < properties.length; i++)
            {
                PropertyDescriptor read = find(from, properties[i]);
                PropertyDescriptor write = find(to, properties[i]);
                if (read == null || read.getReadMethod() == null || write == null || write.getWriteMethod() == null)
                {
                    throw new IllegalArgumentException(properties[i]);
                }
                write.getWriteMethod().invoke(target, new Object[] { read.getReadMethod().invoke(source, new Object[0]) });
            }
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new NestedException(e);
        }
    }

    private static PropertyDescriptor find(PropertyDescriptor[] descriptors, String name)
    {
        for (int i = 0; i < descriptors.length; i++)
        {
            if (descriptors[i].getName().equals(name))
            {
                return descriptors[i];
            }
        }
        return null;
    }
}
