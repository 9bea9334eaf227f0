// Stand-in for contrarywind WheelView 4.1 (com.contrarywind:wheelview), which no registry here serves: the wheel's data source.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
