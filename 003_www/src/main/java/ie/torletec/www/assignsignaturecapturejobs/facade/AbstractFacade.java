package ie.torletec.www.assignsignaturecapturejobs.facade;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

/**
 * Base of the entity facades: reads of one entity class through the subclass's entity manager
 * (persistence unit AssignSignatureCaptureJobsPU).
 */
public abstract class AbstractFacade<T> {

    private Class<T> entityClass;

    public AbstractFacade(Class<T> entityClass) {
        this.entityClass = entityClass;
    }

    protected abstract EntityManager getEntityManager();

    /**
     * The entity with this key, or null.
     */
    public T find(Object id) {
        return getEntityManager().find(entityClass, id);
    }

    public List<T> findAll() {
        javax.persistence.criteria.CriteriaQuery<T> cq = getEntityManager().getCriteriaBuilder().createQuery(entityClass);
        cq.select(cq.from(entityClass));
        return getEntityManager().createQuery(cq).getResultList();
    }

    /**
     * The named query of that name, for the caller to set its parameters.
     */
    public Query findByNamedQuery(String name) {
        return getEntityManager().createNamedQuery(name);
    }
}
