// an item that can be ordered is priced too, so an order[] stores into a cost[]

interface order extends cost {
}
