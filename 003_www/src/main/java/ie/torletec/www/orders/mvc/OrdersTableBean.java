package ie.torletec.www.orders.mvc;

import ie.torletec.www.assignsignaturecapturejobs.beans.OrderBean;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.component.datatable.DataTable;

/**
 * Holds the rows shown in the orders table and the separate filtered subset; the order report
 * prints only the filtered subset.
 */
public class OrdersTableBean {

    private List<OrderBean> orderBeans = new ArrayList<>();
    /**
     * Starts empty, so until something sets it the report receives no rows.
     */
    private List<OrderBean> orderBeansFiltered = new ArrayList<>();
    private DataTable orderBeansDataTable;

    public OrdersTableBean() {

    }

    public List<OrderBean> getOrderBeans() {
        return orderBeans;
    }

    public void setOrderBeans(List<OrderBean> orderBeans) {
        this.orderBeans = orderBeans;
    }

    public List<OrderBean> getOrderBeansFiltered() {
        return orderBeansFiltered;
    }

    public void setOrderBeansFiltered(List<OrderBean> orderBeansFiltered) {
        this.orderBeansFiltered = orderBeansFiltered;
    }

    public DataTable getOrderBeansDataTable() {
        return orderBeansDataTable;
    }

    public void setOrderBeansDataTable(DataTable orderBeansDataTable) {
        this.orderBeansDataTable = orderBeansDataTable;
    }

}
