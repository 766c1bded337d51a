package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

/**
 * Keys of the MultipleItemEntity fields set and read by ProblemCollectionDelegate,
 * ProblemCollectionTypeAdapter, ProblemItemClickListener.
 */
public enum ItemFields {
    TYPE_ISCHECK, TYPE_NAME
}
